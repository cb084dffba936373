/*
 * Exposes only the inherited operations for product descriptions keyed by a Long id.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import org.mideto.ecommerce.entity.ProductDescription;

public interface ProductDescriptionRepository
    extends EzyDatabaseRepository<Long, ProductDescription> {
}
