/*
 * Gives PaginationProductPackageService its admin-side parts: the product-package repository, the
 * shared admin entity-to-model converter and the product-package pagination parameter converter.
 * No method is overridden, so package paging runs the base class logic on these components.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.pagination.AdminProductPackagePaginationParameterConverter;
import org.mideto.ecommerce.admin.repo.AdminPaginationProductPackageRepository;
import org.mideto.ecommerce.service.PaginationProductPackageService;

/**
 * The ezyhttp Service annotation lets the bean container construct this class and satisfy its
 * three dependencies by type.
 */
@Service
public class AdminPaginationProductPackageService
    extends PaginationProductPackageService {

    public AdminPaginationProductPackageService(
        AdminPaginationProductPackageRepository paginationProductPackageRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminProductPackagePaginationParameterConverter paginationParameterConverter
    ) {
        // The dependencies are forwarded in the order the base constructor declares them, and the
        // subclass does not keep its own copies.
        super(
            paginationProductPackageRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
