/*
 * Provides paged bank listings to the admin module. It binds the shared bank pagination service to
 * the admin bank repository, the entity-to-model converter and the bank pagination parameter
 * converter.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminBankPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationBankRepository;
import org.mideto.ecommerce.service.PaginationBankService;

@Service
public class AdminPaginationBankService
    extends PaginationBankService {

    public AdminPaginationBankService(
        AdminPaginationBankRepository repository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminBankPaginationParameterConverter paginationParameterConverter
    ) {
        // Pass-through only; no bank-specific logic is added at this level.
        super(
            repository,
            entityToModelConverter,
            paginationParameterConverter
        );
    }
}
