// Stand-in for the EzyPlatform web host's user access tokens (table ezy_user_access_tokens):
// the token a web request carries, mapped to the id of its user in ezy_users.
package org.mideto.ezyplatform.web.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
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
@Table(name = "ezy_user_access_tokens")
public class UserAccessToken {

    @Id
    @Column(name = "access_token")
    private String accessToken;

    @Column(name = "user_id")
    private long userId;

    @Column(name = "created_at")
    private LocalDateTime createdAt;
}
