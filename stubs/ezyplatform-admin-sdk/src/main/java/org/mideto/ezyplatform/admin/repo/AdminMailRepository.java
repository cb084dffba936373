// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.repo.AdminMailRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.entity.Mail;
import org.mideto.ezyplatform.repo.MailRepository;

@EzyRepository
public interface AdminMailRepository extends MailRepository, EzyDatabaseRepository<Long, Mail> {}
