// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.service.UserService, written from the plug-in's callers.
// Reads the host's users from the table ezy_users.
package org.mideto.ezyplatform.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mideto.ezyplatform.entity.User;
import org.mideto.ezyplatform.model.UserModel;
import org.mideto.ezyplatform.model.UserNameModel;
import org.mideto.ezyplatform.repo.UserRepository;

public class UserService {

    protected final UserRepository userRepository;

    public UserService(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public UserModel getUserById(long userId) {
        return toModel(userRepository.findById(userId));
    }

    public UserModel getUserByUsername(String username) {
        return toModel(userRepository.findByUsername(username));
    }

    public UserModel getUserByEmail(String email) {
        return toModel(userRepository.findByEmail(email));
    }

    public UserModel getUserByPhone(String phone) {
        return toModel(userRepository.findByPhone(phone));
    }

    // 0 when there is no such user
    public long getUserIdByUsername(String username) {
        User user = userRepository.findByUsername(username);
        return user != null ? user.getId() : 0L;
    }

    // null when there is no such user
    public Long getUserIdByUuid(String uuid) {
        User user = userRepository.findByUuid(uuid);
        return user != null ? user.getId() : null;
    }

    public UserNameModel getUsernameById(long userId) {
        return toNameModel(userRepository.findById(userId));
    }

    public Map<Long, UserModel> getUserMapByIds(Collection<Long> userIds) {
        Map<Long, UserModel> answer = new HashMap<>();
        for (User user : findUsersByIds(userIds)) {
            answer.put(user.getId(), toModel(user));
        }
        return answer;
    }

    public Map<Long, UserNameModel> getUsernameMapByIds(Collection<Long> userIds) {
        Map<Long, UserNameModel> answer = new HashMap<>();
        for (User user : findUsersByIds(userIds)) {
            answer.put(user.getId(), toNameModel(user));
        }
        return answer;
    }

    private List<User> findUsersByIds(Collection<Long> userIds) {
        return userIds.isEmpty()
            ? new ArrayList<>()
            : userRepository.findListByIds(userIds);
    }

    protected UserModel toModel(User user) {
        if (user == null) {
            return null;
        }
        return UserModel.builder()
            .id(user.getId())
            .uuid(user.getUuid())
            .username(user.getUsername())
            .email(user.getEmail())
            .phone(user.getPhone())
            .displayName(user.getDisplayName())
            .build();
    }

    protected UserNameModel toNameModel(User user) {
        if (user == null) {
            return null;
        }
        return UserNameModel.builder()
            .id(user.getId())
            .username(user.getUsername())
            .displayName(user.getDisplayName())
            .build();
    }
}
