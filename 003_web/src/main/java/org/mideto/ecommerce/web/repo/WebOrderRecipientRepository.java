/*
 * Declares the web module's repository for OrderRecipient entities keyed by Long ids, joining the
 * shared OrderRecipientRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.OrderRecipient;
import org.mideto.ecommerce.repo.OrderRecipientRepository;

@EzyRepository
public interface WebOrderRecipientRepository
        extends OrderRecipientRepository, EzyDatabaseRepository<Long, OrderRecipient> {}
