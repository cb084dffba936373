/*
 * Declares the web module's repository for ProductCategoryMedia entities, keyed by
 * ProductCategoryMediaId rather than a Long, so id-based calls need that id object; it joins
 * ProductCategoryMediaRepository with EzyDatabaseRepository.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductCategoryMedia;
import org.mideto.ecommerce.entity.ProductCategoryMediaId;
import org.mideto.ecommerce.repo.ProductCategoryMediaRepository;

@EzyRepository
public interface WebProductCategoryMediaRepository
        extends ProductCategoryMediaRepository, EzyDatabaseRepository<ProductCategoryMediaId, ProductCategoryMedia> {}
