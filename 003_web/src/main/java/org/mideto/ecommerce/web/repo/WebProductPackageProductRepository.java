/*
 * Declares the web module's repository for ProductPackageProduct entities, keyed by
 * ProductPackageProductId rather than a Long, so id-based calls need that id object; it joins
 * ProductPackageProductRepository with EzyDatabaseRepository.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ProductPackageProduct;
import org.mideto.ecommerce.entity.ProductPackageProductId;
import org.mideto.ecommerce.repo.ProductPackageProductRepository;

@EzyRepository
public interface WebProductPackageProductRepository
        extends ProductPackageProductRepository, EzyDatabaseRepository<ProductPackageProductId, ProductPackageProduct> {}
