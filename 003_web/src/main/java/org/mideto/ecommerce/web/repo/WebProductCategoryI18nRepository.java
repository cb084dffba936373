/*
 * Declares the web module's repository for ProductCategoryI18n entities, keyed by
 * ProductCategoryI18nId rather than a Long, so id-based calls need that id object; it joins
 * ProductCategoryI18nRepository with EzyDatabaseRepository.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductCategoryI18n;
import org.mideto.ecommerce.entity.ProductCategoryI18nId;
import org.mideto.ecommerce.repo.ProductCategoryI18nRepository;

@EzyRepository
public interface WebProductCategoryI18nRepository
        extends ProductCategoryI18nRepository, EzyDatabaseRepository<ProductCategoryI18nId, ProductCategoryI18n> {}
