// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.service.AdminNotificationService, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ezyplatform.repo.NotificationReceiverRepository;
import org.mideto.ezyplatform.repo.NotificationRepository;
import org.mideto.ezyplatform.service.NotificationService;

@Service
public class AdminNotificationService extends NotificationService {

    public AdminNotificationService(
        NotificationRepository notificationRepository,
        NotificationReceiverRepository notificationReceiverRepository
    ) {
        super(notificationRepository, notificationReceiverRepository);
    }
}
