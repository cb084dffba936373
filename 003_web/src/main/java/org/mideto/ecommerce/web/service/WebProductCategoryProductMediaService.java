/*
 * Gives ProductCategoryProductMediaService the repository linking categories, products and media,
 * plus the entity-to-model converter for its results.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductCategoryProductMediaService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.repo.WebProductCategoryProductMediaRepository;

/**
 * Created by the ezyhttp container; all behavior comes from the parent.
 */
@Service
public class WebProductCategoryProductMediaService
    extends ProductCategoryProductMediaService {

    public WebProductCategoryProductMediaService(
        WebProductCategoryProductMediaRepository productCategoryProductMediaRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter) {
        super(productCategoryProductMediaRepository, entityToModelConverter);
    }

}
