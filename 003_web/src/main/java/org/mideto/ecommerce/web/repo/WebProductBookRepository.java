/*
 * Declares the web module's repository for ProductBook entities keyed by Long ids, joining
 * ProductBookRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductBook;
import org.mideto.ecommerce.repo.ProductBookRepository;

@EzyRepository
public interface WebProductBookRepository
        extends ProductBookRepository, EzyDatabaseRepository<Long, ProductBook> {}
