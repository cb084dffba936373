/*
 * Declares the web module's repository for ShopBranch entities keyed by Long ids, joining
 * ShopBranchRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopBranch;
import org.mideto.ecommerce.repo.ShopBranchRepository;

@EzyRepository
public interface WebShopBranchRepository
        extends ShopBranchRepository, EzyDatabaseRepository<Long, ShopBranch> {}
