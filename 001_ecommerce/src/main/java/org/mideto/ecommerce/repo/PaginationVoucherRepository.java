/*
 * Paginates Voucher entities through the shared pagination repository with the Voucher filter,
 * page parameter and Long ids; getEntityType names the concrete entity class for the generic base.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.Voucher;
import org.mideto.ecommerce.pagination.VoucherFilter;
import org.mideto.ecommerce.pagination.VoucherPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationVoucherRepository
    extends CommonPaginationRepository<
    VoucherFilter,
    VoucherPaginationParameter,
    Long,
    Voucher> {

    @Override
    protected Class<Voucher> getEntityType() {
        return Voucher.class;
    }
}
