/*
 * Binds PaginationSetProductService to admin components: the set-product repository, the shared
 * admin entity-to-model converter and the set-product pagination parameter converter. There are no
 * overrides, so set-product paging is the inherited logic applied to admin data.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminSetProductPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationSetProductRepository;
import org.mideto.ecommerce.service.PaginationSetProductService;

/**
 * As an ezyhttp Service this bean is constructed by the container, with each constructor argument
 * supplied by type.
 */
@Service
public class AdminPaginationSetProductService
    extends PaginationSetProductService {

    public AdminPaginationSetProductService(
        AdminPaginationSetProductRepository paginationSetProductRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminSetProductPaginationParameterConverter paginationParameterConverter) {
        // The arguments go straight to the base constructor in its declared order, without being
        // stored or wrapped here.
        super(
            paginationSetProductRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
