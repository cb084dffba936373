// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.entity.UserRoleId, written from the plug-in's callers.
package org.mideto.ezyplatform.entity;

import java.io.Serializable;

import javax.persistence.Column;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@AllArgsConstructor
@NoArgsConstructor
public class UserRoleId implements Serializable {

    @Column(name = "role_id")
    private long roleId;

    @Column(name = "user_id")
    private long userId;
}
