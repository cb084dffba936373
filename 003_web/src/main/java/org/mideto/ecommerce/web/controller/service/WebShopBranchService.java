/*
 * Web-module instance of ShopBranchService, built from the web shop and branch repositories and
 * the web entity/model converters, with all logic inherited. It sits in the controller service
 * package, which is why WebShopBranchControllerService uses it without an import.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ShopBranchService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebShopBranchRepository;
import org.mideto.ecommerce.web.repo.WebShopRepository;

@Service
public class WebShopBranchService extends ShopBranchService {

    public WebShopBranchService(
        WebShopRepository shopRepository,
        WebShopBranchRepository branchRepository,
        WebEcommerceModelToEntityConverter modelToEntityConverter,
        WebEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(
            shopRepository,
            branchRepository,
            modelToEntityConverter,
            entityToModelConverter
        );
    }
}
