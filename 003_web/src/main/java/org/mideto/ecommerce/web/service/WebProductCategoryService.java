/*
 * Gives ProductCategoryService both the category repository and the category-to-product link
 * repository, so the parent can work on categories and their product links, plus converters for
 * both directions between entities and models.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductCategoryService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebProductCategoryProductRepository;
import org.mideto.ecommerce.web.repo.WebProductCategoryRepository;

/**
 * The ezyhttp container builds this class; the two repositories come before the two converters,
 * matching the parent's parameter order.
 */
@Service
public class WebProductCategoryService extends ProductCategoryService {

    public WebProductCategoryService(
        WebProductCategoryRepository productCategoryRepository,
        WebProductCategoryProductRepository productCategoryProductRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter) {
        super(productCategoryRepository, productCategoryProductRepository,
              entityToModelConverter, modelToEntityConverter);
    }

}
