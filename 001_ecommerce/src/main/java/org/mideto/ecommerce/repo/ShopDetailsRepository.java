/*
 * Plain key-based storage for shop detail rows, using only the inherited repository operations.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import org.mideto.ecommerce.entity.ShopDetails;

public interface ShopDetailsRepository
    extends EzyDatabaseRepository<Long, ShopDetails> {
}
