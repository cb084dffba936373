/*
 * Admin-side repository for ProductDescriptionI18n rows, keyed by the composite
 * ProductDescriptionI18nId rather than a Long, combining the shared
 * ProductDescriptionI18nRepository queries with EzyDatabaseRepository's generic access.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductDescriptionI18n;
import org.mideto.ecommerce.entity.ProductDescriptionI18nId;
import org.mideto.ecommerce.repo.ProductDescriptionI18nRepository;

@EzyRepository
public interface AdminProductDescriptionI18nRepository
        extends ProductDescriptionI18nRepository, EzyDatabaseRepository<ProductDescriptionI18nId, ProductDescriptionI18n> {}
