/*
 * Declares the web module's repository for ProductMaterialMedia entities, keyed by
 * ProductMaterialMediaId rather than a Long, so id-based calls need that id object; it joins
 * ProductMaterialMediaRepository with EzyDatabaseRepository.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductMaterialMedia;
import org.mideto.ecommerce.entity.ProductMaterialMediaId;
import org.mideto.ecommerce.repo.ProductMaterialMediaRepository;

@EzyRepository
public interface WebProductMaterialMediaRepository
        extends ProductMaterialMediaRepository, EzyDatabaseRepository<ProductMaterialMediaId, ProductMaterialMedia> {}
