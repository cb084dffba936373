/*
 * Wires PaginationUpsellProductService to the admin upsell-product repository, the shared admin
 * entity-to-model converter and the upsell-product pagination parameter converter. The class only
 * supplies these parts, and upsell-product paging is the inherited logic.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminUpsellProductPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationUpsellProductRepository;
import org.mideto.ecommerce.service.PaginationUpsellProductService;

/**
 * As an ezyhttp Service this is a container bean; the container builds it and resolves the three
 * constructor arguments by type.
 */
@Service
public class AdminPaginationUpsellProductService
    extends PaginationUpsellProductService {

    public AdminPaginationUpsellProductService(
        AdminPaginationUpsellProductRepository paginationUpsellProductRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminUpsellProductPaginationParameterConverter paginationParameterConverter) {
        // The arguments pass to the base constructor in its declared order and are not stored
        // separately here.
        super(
            paginationUpsellProductRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
