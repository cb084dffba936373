/*
 * Web-module repository for ShoppingCartProduct entities with Long ids, merging
 * ShoppingCartProductRepository's queries with EzyDatabaseRepository's generic operations and
 * declaring nothing new.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShoppingCartProduct;
import org.mideto.ecommerce.repo.ShoppingCartProductRepository;

@EzyRepository
public interface WebShoppingCartProductRepository
        extends ShoppingCartProductRepository, EzyDatabaseRepository<Long, ShoppingCartProduct> {}
