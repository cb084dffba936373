/*
 * Web-module repository for ShoppingCart entities with Long ids, merging the shared
 * ShoppingCartRepository with EzyDatabaseRepository; WebOrderService takes it as a constructor
 * argument.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShoppingCart;
import org.mideto.ecommerce.repo.ShoppingCartRepository;

@EzyRepository
public interface WebShoppingCartRepository
        extends ShoppingCartRepository, EzyDatabaseRepository<Long, ShoppingCart> {}
