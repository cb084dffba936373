// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.entity.UserRole, written from the plug-in's callers.
package org.mideto.ezyplatform.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@IdClass(UserRoleId.class)
@Table(name = "ezy_user_roles")
public class UserRole {

    @Id
    @Column(name = "role_id")
    private long roleId;

    @Id
    @Column(name = "user_id")
    private long userId;

    @Column(name = "created_at")
    private LocalDateTime createdAt;
}
