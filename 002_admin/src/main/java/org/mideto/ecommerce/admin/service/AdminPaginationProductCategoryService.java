/*
 * Wires PaginationProductCategoryService to the admin category repository, the common admin
 * entity-to-model converter and the category pagination parameter converter. The subclass only
 * chooses these collaborators; listing categories page by page is done by the inherited methods.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminProductCategoryPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationProductCategoryRepository;
import org.mideto.ecommerce.service.PaginationProductCategoryService;

/**
 * As an ezyhttp Service, this bean is created by the container, which looks up each constructor
 * argument by its type.
 */
@Service
public class AdminPaginationProductCategoryService
    extends PaginationProductCategoryService {

    public AdminPaginationProductCategoryService(
        AdminPaginationProductCategoryRepository paginationProductCategoryRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminProductCategoryPaginationParameterConverter paginationParameterConverter) {
        // The three injected objects are handed straight to the base constructor, which holds them
        // from then on.
        super(
            paginationProductCategoryRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
