// Stand-in for the repository of the hosts' mail plug-in's outgoing mails (see Mail).
package org.mideto.ezyplatform.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ezyplatform.entity.Mail;

@EzyRepository
public interface MailRepository extends EzyDatabaseRepository<Long, Mail> {}
