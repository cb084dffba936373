/*
 * Gives ProductCategoryProductService the repository of category-to-product links and the
 * entity-to-model converter used for its results.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductCategoryProductService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.repo.WebProductCategoryProductRepository;

/**
 * Created by the ezyhttp container; adds no behavior.
 */
@Service
public class WebProductCategoryProductService
    extends ProductCategoryProductService {

    public WebProductCategoryProductService(
        WebProductCategoryProductRepository productCategoryProductRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter) {
        super(productCategoryProductRepository, entityToModelConverter);
    }

}
