/*
 * Product tags with Long ids are paged through the shared base with their filter and parameter
 * types; the override names ProductTag.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.ProductTag;
import org.mideto.ecommerce.pagination.ProductTagFilter;
import org.mideto.ecommerce.pagination.ProductTagPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationProductTagRepository
    extends CommonPaginationRepository<
        ProductTagFilter,
        ProductTagPaginationParameter,
        Long,
        ProductTag> {

    @Override
    protected Class<ProductTag> getEntityType() {
        return ProductTag.class;
    }
}
