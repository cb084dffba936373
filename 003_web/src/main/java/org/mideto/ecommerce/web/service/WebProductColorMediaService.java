/*
 * Gives ProductColorMediaService the product-color repository and the product-color-media
 * repository, so the parent can reach both colors and their media.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductColorMediaService;
import org.mideto.ecommerce.web.repo.WebProductColorMediaRepository;
import org.mideto.ecommerce.web.repo.WebProductColorRepository;

/**
 * Created by the ezyhttp container; adds no behavior.
 */
@Service
public class WebProductColorMediaService
    extends ProductColorMediaService {

    public WebProductColorMediaService(
        WebProductColorRepository productColorRepository,
        WebProductColorMediaRepository productColorMediaRepository) {
      super(productColorRepository, productColorMediaRepository);
    }

}
