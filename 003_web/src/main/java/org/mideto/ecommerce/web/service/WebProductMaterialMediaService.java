/*
 * Gives ProductMaterialMediaService its web repository, its only dependency.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductMaterialMediaService;
import org.mideto.ecommerce.web.repo.WebProductMaterialMediaRepository;

/**
 * Created by the ezyhttp container; adds no behavior.
 */
@Service
public class WebProductMaterialMediaService
    extends ProductMaterialMediaService {

    public WebProductMaterialMediaService(
        WebProductMaterialMediaRepository productMaterialMediaRepository) {
        super(productMaterialMediaRepository);
    }

}
