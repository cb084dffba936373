/*
 * Pages set-product entries through the common base. The id type is the composite SetProductId
 * rather than a Long, and getEntityType returns the SetProduct class.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.SetProduct;
import org.mideto.ecommerce.entity.SetProductId;
import org.mideto.ecommerce.pagination.SetProductFilter;
import org.mideto.ecommerce.pagination.SetProductPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationSetProductRepository
    extends CommonPaginationRepository<
        SetProductFilter,
        SetProductPaginationParameter,
        SetProductId,
        SetProduct> {

    @Override
    protected Class<SetProduct> getEntityType() {
        return SetProduct.class;
    }
}
