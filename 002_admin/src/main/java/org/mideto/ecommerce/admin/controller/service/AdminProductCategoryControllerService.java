/*
 * Makes the shared product-category controller logic available to the admin module. It adds no
 * behavior and only gives the base class its admin-specific collaborators.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.controller.decorator.AdminProductCategoryModelDecorator;
import org.mideto.ecommerce.admin.pagination.AdminProductCategoryPaginationParameterConverter;
import org.mideto.ecommerce.admin.service.AdminPaginationProductCategoryService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryParentService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryProductService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryService;
import org.mideto.ecommerce.controller.service.ProductCategoryControllerService;

@Service
public class AdminProductCategoryControllerService
    extends
    ProductCategoryControllerService {

    /**
     * Each admin service, decorator and converter is passed to the base constructor in the same
     * order as declared here, so the base logic works on the admin implementations.
     */
    public AdminProductCategoryControllerService(
        AdminProductCategoryService productCategoryService,
        AdminProductCategoryParentService productCategoryParentService,
        AdminProductCategoryProductService productCategoryProductService,
        AdminPaginationProductCategoryService paginationProductCategoryService,
        AdminProductCategoryModelDecorator productCategoryModelDecorator,
        AdminProductCategoryPaginationParameterConverter
            productCategoryPaginationParameterConverter
    ) {
        super(
            productCategoryService,
            productCategoryParentService,
            productCategoryProductService,
            paginationProductCategoryService,
            productCategoryModelDecorator,
            productCategoryPaginationParameterConverter
        );
    }
}
