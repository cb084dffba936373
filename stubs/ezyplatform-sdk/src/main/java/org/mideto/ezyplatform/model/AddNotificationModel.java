// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.model.AddNotificationModel, written from the plug-in's callers.
package org.mideto.ezyplatform.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AddNotificationModel {
    private String type;
    private String title;
    private String content;
    private String iconImage;
    private long fromUserId;
    private String deepLink;
    private String sendStatus;
    private String notificationStatus;
}
