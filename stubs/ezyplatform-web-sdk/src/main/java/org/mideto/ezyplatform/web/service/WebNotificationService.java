// Stand-in for EzyPlatform web SDK class org.mideto.ezyplatform.web.service.WebNotificationService, written from the plug-in's callers.
package org.mideto.ezyplatform.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ezyplatform.repo.NotificationReceiverRepository;
import org.mideto.ezyplatform.repo.NotificationRepository;
import org.mideto.ezyplatform.service.NotificationService;

@Service
public class WebNotificationService extends NotificationService {

    public WebNotificationService(
        NotificationRepository notificationRepository,
        NotificationReceiverRepository notificationReceiverRepository
    ) {
        super(notificationRepository, notificationReceiverRepository);
    }
}
