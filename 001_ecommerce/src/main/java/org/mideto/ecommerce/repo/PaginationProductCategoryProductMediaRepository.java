/*
 * Pages product-category product media through the common base. Its key is the composite
 * ProductCategoryProductMediaId rather than a Long, and getEntityType supplies the
 * ProductCategoryProductMedia class to the base.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.ProductCategoryProductMedia;
import org.mideto.ecommerce.entity.ProductCategoryProductMediaId;
import org.mideto.ecommerce.pagination.ProductCategoryProductMediaFilter;
import org.mideto.ecommerce.pagination.ProductCategoryProductMediaPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationProductCategoryProductMediaRepository
    extends CommonPaginationRepository<
        ProductCategoryProductMediaFilter,
        ProductCategoryProductMediaPaginationParameter,
        ProductCategoryProductMediaId,
        ProductCategoryProductMedia> {

    @Override
    protected Class<ProductCategoryProductMedia> getEntityType() {
        return ProductCategoryProductMedia.class;
    }
}
