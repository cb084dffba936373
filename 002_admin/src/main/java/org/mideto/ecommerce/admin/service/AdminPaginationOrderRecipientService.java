/*
 * Supplies PaginationOrderRecipientService with its admin collaborators: the order-recipient
 * repository, the shared admin entity-to-model converter and the order-recipient pagination
 * parameter converter. It overrides nothing, so order-recipient paging for admin callers is the
 * inherited behavior working on admin data.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminOrderRecipientPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationOrderRecipientRepository;
import org.mideto.ecommerce.service.PaginationOrderRecipientService;

/**
 * Marked as an ezyhttp service so the bean container creates one instance and injects its three
 * constructor dependencies.
 */
@Service
public class AdminPaginationOrderRecipientService
    extends PaginationOrderRecipientService {

    public AdminPaginationOrderRecipientService(
        AdminPaginationOrderRecipientRepository paginationOrderRecipientRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminOrderRecipientPaginationParameterConverter paginationParameterConverter) {
        // All state lives in the base class; this call is the only place the admin collaborators
        // are handed over.
        super(
            paginationOrderRecipientRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
