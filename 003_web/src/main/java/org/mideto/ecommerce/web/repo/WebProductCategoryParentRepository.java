/*
 * Declares the web module's repository for ProductCategoryParent entities, keyed by
 * ProductCategoryParentId rather than a Long, so id-based calls need that id object; it joins
 * ProductCategoryParentRepository with EzyDatabaseRepository.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductCategoryParent;
import org.mideto.ecommerce.entity.ProductCategoryParentId;
import org.mideto.ecommerce.repo.ProductCategoryParentRepository;

@EzyRepository
public interface WebProductCategoryParentRepository
        extends ProductCategoryParentRepository, EzyDatabaseRepository<ProductCategoryParentId, ProductCategoryParent> {}
