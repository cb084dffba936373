/*
 * Declares the web module's repository for Product entities keyed by Long ids, joining
 * ProductRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.Product;
import org.mideto.ecommerce.repo.ProductRepository;

@EzyRepository
public interface WebProductRepository
        extends ProductRepository, EzyDatabaseRepository<Long, Product> {}
