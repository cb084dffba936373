/*
 * Exposes UserOrderStatus records to the admin module, combining shared UserOrderStatusRepository
 * queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.UserOrderStatus;
import org.mideto.ecommerce.entity.UserOrderStatusId;
import org.mideto.ecommerce.repo.UserOrderStatusRepository;

/**
 * Lookups and deletes by id take a UserOrderStatusId composite key rather than a single Long.
 */
@EzyRepository
public interface AdminUserOrderStatusRepository
        extends UserOrderStatusRepository, EzyDatabaseRepository<UserOrderStatusId, UserOrderStatus> {}
