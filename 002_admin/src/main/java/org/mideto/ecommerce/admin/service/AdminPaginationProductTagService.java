/*
 * Configures PaginationProductTagService with the admin product-tag repository, the shared admin
 * entity-to-model converter and the product-tag pagination parameter converter. Only the choice of
 * collaborators differs from the base class; tag paging itself is inherited.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminProductTagPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationProductTagRepository;
import org.mideto.ecommerce.service.PaginationProductTagService;

/**
 * The ezyhttp Service annotation makes the container instantiate this class and inject its
 * dependencies by type.
 */
@Service
public class AdminPaginationProductTagService
    extends PaginationProductTagService {

    public AdminPaginationProductTagService(
        AdminPaginationProductTagRepository paginationProductTagRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminProductTagPaginationParameterConverter paginationParameterConverter) {
        // The base constructor receives all three arguments, and the subclass holds no fields of
        // its own.
        super(
            paginationProductTagRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
