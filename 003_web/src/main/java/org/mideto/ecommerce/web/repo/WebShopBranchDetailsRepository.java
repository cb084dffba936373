/*
 * Declares the web module's repository for ShopBranchDetails entities keyed by Long ids, joining
 * the shared ShopBranchDetailsRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopBranchDetails;
import org.mideto.ecommerce.repo.ShopBranchDetailsRepository;

@EzyRepository
public interface WebShopBranchDetailsRepository
        extends ShopBranchDetailsRepository, EzyDatabaseRepository<Long, ShopBranchDetails> {}
