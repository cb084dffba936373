/*
 * Exposes ShoppingCart records to the admin module by a Long id, joining shared
 * ShoppingCartRepository queries with generic EzyDatabaseRepository persistence operations.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShoppingCart;
import org.mideto.ecommerce.repo.ShoppingCartRepository;

@EzyRepository
public interface AdminShoppingCartRepository
        extends ShoppingCartRepository, EzyDatabaseRepository<Long, ShoppingCart> {}
