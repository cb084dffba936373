// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.repo.NotificationReceiverRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.entity.NotificationReceiver;

@EzyRepository
public interface NotificationReceiverRepository extends EzyDatabaseRepository<Long, NotificationReceiver> {}
