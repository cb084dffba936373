/*
 * Gives ProductCategoryMediaService the web category-media repository, its only dependency.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductCategoryMediaService;
import org.mideto.ecommerce.web.repo.WebProductCategoryMediaRepository;

/**
 * Created by the ezyhttp container; adds no behavior.
 */
@Service
public class WebProductCategoryMediaService
    extends ProductCategoryMediaService {

    public WebProductCategoryMediaService(
        WebProductCategoryMediaRepository productCategoryMediaRepository) {
        super(productCategoryMediaRepository);
    }

}
