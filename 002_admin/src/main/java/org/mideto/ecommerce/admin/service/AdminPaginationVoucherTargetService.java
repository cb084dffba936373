/*
 * Binds PaginationVoucherTargetService to the admin voucher-target repository, the shared admin
 * entity-to-model converter and the voucher-target pagination parameter converter. Only the
 * collaborators are chosen here; voucher-target paging is done by the inherited methods.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminVoucherTargetPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationVoucherTargetRepository;
import org.mideto.ecommerce.service.PaginationVoucherTargetService;

/**
 * As an ezyhttp Service, this bean is constructed by the container, which injects the three
 * dependencies by type.
 */
@Service
public class AdminPaginationVoucherTargetService
    extends PaginationVoucherTargetService {

    public AdminPaginationVoucherTargetService(
        AdminPaginationVoucherTargetRepository paginationVoucherTargetRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminVoucherTargetPaginationParameterConverter paginationParameterConverter) {
        // This call only forwards the arguments; the subclass keeps no fields, and the base class
        // holds the collaborators.
        super(
            paginationVoucherTargetRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
