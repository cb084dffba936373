/*
 * Web-module repository for ShopSellerCustomer entities, keyed by a ShopSellerCustomerId object
 * rather than a Long, combining ShopSellerCustomerRepository's queries with
 * EzyDatabaseRepository's generic operations; WebShopSellerCustomerService receives it.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopSellerCustomer;
import org.mideto.ecommerce.entity.ShopSellerCustomerId;
import org.mideto.ecommerce.repo.ShopSellerCustomerRepository;

@EzyRepository
public interface WebShopSellerCustomerRepository
        extends ShopSellerCustomerRepository, EzyDatabaseRepository<ShopSellerCustomerId, ShopSellerCustomer> {}
