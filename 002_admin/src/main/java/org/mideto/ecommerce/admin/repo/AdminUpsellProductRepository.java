/*
 * Exposes UpsellProduct records to the admin module, combining shared UpsellProductRepository
 * queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.UpsellProduct;
import org.mideto.ecommerce.entity.UpsellProductId;
import org.mideto.ecommerce.repo.UpsellProductRepository;

/**
 * Lookups and deletes by id take an UpsellProductId composite key rather than a single Long.
 */
@EzyRepository
public interface AdminUpsellProductRepository
        extends UpsellProductRepository, EzyDatabaseRepository<UpsellProductId, UpsellProduct> {}
