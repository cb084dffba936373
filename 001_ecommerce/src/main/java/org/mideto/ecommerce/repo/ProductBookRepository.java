/*
 * Inherited EzyData CRUD for ProductBook entities keyed by Long ids, with no extra queries.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import org.mideto.ecommerce.entity.ProductBook;

public interface ProductBookRepository extends EzyDatabaseRepository<Long, ProductBook> {

}
