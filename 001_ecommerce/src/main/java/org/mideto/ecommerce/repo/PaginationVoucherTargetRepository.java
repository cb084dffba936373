/*
 * Paginates VoucherTarget rows through the shared pagination repository, typed by its filter and
 * page parameter with Long ids; getEntityType supplies the entity class that erased generics hide
 * at runtime.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.VoucherTarget;
import org.mideto.ecommerce.pagination.VoucherTargetFilter;
import org.mideto.ecommerce.pagination.VoucherTargetPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationVoucherTargetRepository
        extends CommonPaginationRepository<
        VoucherTargetFilter,
        VoucherTargetPaginationParameter,
        Long,
        VoucherTarget> {

    @Override
    protected Class<VoucherTarget> getEntityType() {
        return VoucherTarget.class;
    }
}
