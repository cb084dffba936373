// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.repo.NotificationRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.entity.Notification;

@EzyRepository
public interface NotificationRepository extends EzyDatabaseRepository<Long, Notification> {}
