/*
 * Attaches the admin voucher repository, the shared admin entity-to-model converter and the
 * voucher pagination parameter converter to PaginationVoucherService. The class adds no methods,
 * so voucher paging for admin use is the base implementation working over these components.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminVoucherPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationVoucherRepository;
import org.mideto.ecommerce.service.PaginationVoucherService;

/**
 * The ezyhttp Service annotation lets the container build this bean and resolve each constructor
 * parameter by type.
 */
@Service
public class AdminPaginationVoucherService
    extends PaginationVoucherService {

    public AdminPaginationVoucherService(
        AdminPaginationVoucherRepository paginationVoucherRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminVoucherPaginationParameterConverter paginationParameterConverter) {
        // The three injected objects go to the base constructor unchanged, in the order it
        // declares them.
        super(
            paginationVoucherRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
