/*
 * Gives ProductCategoryParentService the web repository for category parent links and the
 * converters for both directions between entities and models.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductCategoryParentService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebProductCategoryParentRepository;

/**
 * The ezyhttp container creates this class and supplies the constructor arguments; nothing is
 * overridden.
 */
@Service
public class WebProductCategoryParentService
    extends ProductCategoryParentService {

    public WebProductCategoryParentService(
        WebProductCategoryParentRepository productCategoryParentRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter) {
        super(productCategoryParentRepository, entityToModelConverter,
              modelToEntityConverter);
    }

}
