// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.service.NotificationService, written from the plug-in's callers.
// Notifications and their receivers live in the tables ezy_notifications and ezy_notification_receivers.
package org.mideto.ezyplatform.service;

import java.time.LocalDateTime;

import org.mideto.ezyplatform.entity.Notification;
import org.mideto.ezyplatform.entity.NotificationReceiver;
import org.mideto.ezyplatform.model.AddNotificationModel;
import org.mideto.ezyplatform.model.AddNotificationReceiverModel;
import org.mideto.ezyplatform.repo.NotificationReceiverRepository;
import org.mideto.ezyplatform.repo.NotificationRepository;

public class NotificationService {

    protected final NotificationRepository notificationRepository;
    protected final NotificationReceiverRepository notificationReceiverRepository;

    public NotificationService(
        NotificationRepository notificationRepository,
        NotificationReceiverRepository notificationReceiverRepository
    ) {
        this.notificationRepository = notificationRepository;
        this.notificationReceiverRepository = notificationReceiverRepository;
    }

    public long addNotification(AddNotificationModel model) {
        Notification entity = new Notification();
        entity.setType(model.getType());
        entity.setTitle(model.getTitle());
        entity.setContent(model.getContent());
        entity.setIconImage(model.getIconImage());
        entity.setFromUserId(model.getFromUserId());
        entity.setDeepLink(model.getDeepLink());
        entity.setSendStatus(model.getSendStatus());
        entity.setStatus(model.getNotificationStatus());
        entity.setCreatedAt(LocalDateTime.now());
        notificationRepository.save(entity);
        return entity.getId();
    }

    public long addNotificationReceiver(AddNotificationReceiverModel model) {
        NotificationReceiver entity = new NotificationReceiver();
        entity.setNotificationId(model.getNotificationId());
        entity.setToAdminId(model.getToAdminId());
        entity.setToUserId(model.getToUserId());
        entity.setStatus(model.getStatus());
        entity.setCreatedAt(LocalDateTime.now());
        notificationReceiverRepository.save(entity);
        return entity.getId();
    }
}
