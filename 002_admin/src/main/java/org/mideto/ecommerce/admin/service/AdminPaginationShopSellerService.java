/*
 * Connects PaginationShopSellerService to the admin shop-seller repository, the shared admin
 * entity-to-model converter and the shop-seller pagination parameter converter. Paging logic for
 * shop sellers is inherited unchanged; this class only selects the components it uses.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminShopSellerPaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationShopSellerRepository;
import org.mideto.ecommerce.service.PaginationShopSellerService;

/**
 * The ezyhttp Service annotation lets the container create this bean and inject its three
 * constructor dependencies.
 */
@Service
public class AdminPaginationShopSellerService
    extends PaginationShopSellerService {

    public AdminPaginationShopSellerService(
        AdminPaginationShopSellerRepository paginationShopSellerRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminShopSellerPaginationParameterConverter paginationParameterConverter) {
        // This super call is the only work the constructor does; the base class keeps the
        // collaborators.
        super(
            paginationShopSellerRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
