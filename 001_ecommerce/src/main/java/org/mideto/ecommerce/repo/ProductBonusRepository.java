/*
 * Inherited EzyData CRUD for ProductBonus entities keyed by Long ids, with no extra queries.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import org.mideto.ecommerce.entity.ProductBonus;

public interface ProductBonusRepository extends EzyDatabaseRepository<Long, ProductBonus> {
}
