/*
 * Turns the contact details of a checkout order into a platform user id, either reusing an
 * existing account or creating a new one.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyfox.util.EzyMapBuilder;
import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.web.model.WebCreateProductOrderModel;
import org.mideto.ezyplatform.entity.UserStatus;
import org.mideto.ezyplatform.model.UserModel;
import org.mideto.ezyplatform.web.event.WebEventHandlerManager;
import org.mideto.ezyplatform.web.model.AddUserModel;
import org.mideto.ezyplatform.web.service.WebUserService;

@Service
public class WebEcommerceUserService {

    private final WebUserService userService;
    private final WebEventHandlerManager eventHandlerManager;

    public WebEcommerceUserService(
        WebUserService userService,
        WebEventHandlerManager eventHandlerManager
    ) {
        this.userService = userService;
        this.eventHandlerManager = eventHandlerManager;
    }

    /**
     * Returns the id of the matched or new user. Email wins over phone: if the email matches user
     * A and the phone matches user B, A's id is returned and the phone lookup never runs.
     */
    public long createCheckoutUser(WebCreateProductOrderModel model) {
        String email = model.getEmail();
        String phone = model.getPhone();
        UserModel user = userService.getUserByEmail(email);
        if (user == null) {
            user = userService.getUserByPhone(phone);
        }
        long userId;
        if (user != null) {
            userId = user.getId();
        } else {
            // New accounts are tagged as registered from CHECKOUT and created already ACTIVATED,
            // with the order's full name as display name.
            AddUserModel addUserModel = AddUserModel.builder()
                .registerFrom("CHECKOUT")
                .displayName(model.getFullName())
                .status(UserStatus.ACTIVATED.toString())
                .email(email)
                .phone(phone)
                .build();
            userId = userService.addUser(addUserModel).getUserId();
            // Only newly created users get the order's full address, sent through the
            // SET_USER_ADDRESS event keyed by userId; matched users trigger no event.
            eventHandlerManager.handleEvent(
                "SET_USER_ADDRESS",
                EzyMapBuilder.mapBuilder()
                    .put("userId", userId)
                    .put("address", model.getFullAddress())
                    .toMap()
            );
        }
        return userId;
    }
}
