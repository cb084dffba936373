/*
 * Gives ProductMediaService the web product-media repository, its only dependency.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductMediaService;
import org.mideto.ecommerce.web.repo.WebProductMediaRepository;

/**
 * Created by the ezyhttp container; adds no behavior.
 */
@Service
public class WebProductMediaService extends ProductMediaService {

    public WebProductMediaService(
        WebProductMediaRepository productMediaRepository) {
        super(productMediaRepository);
    }

}
