// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.entity.LetterReceiver, written from the plug-in's callers.
package org.mideto.ezyplatform.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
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
@Table(name = "ezy_letter_receivers")
public class LetterReceiver {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "letter_id")
    private long letterId;

    @Column(name = "to_admin_id")
    private long toAdminId;

    @Column(name = "to_user_id")
    private long toUserId;

    @Column(name = "notification_receiver_id")
    private long notificationReceiverId;

    @Column(name = "status")
    private String status;

    @Column(name = "created_at")
    private LocalDateTime createdAt;
}
