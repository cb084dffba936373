/*
 * Plain key-based storage for branch detail rows, using only the inherited repository operations.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import org.mideto.ecommerce.entity.ShopBranchDetails;

public interface ShopBranchDetailsRepository
    extends EzyDatabaseRepository<Long, ShopBranchDetails> {
}
