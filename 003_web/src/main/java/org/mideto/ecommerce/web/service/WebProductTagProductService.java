/*
 * Binds the shared ProductTagProductService to WebProductTagProductRepository, its sole
 * dependency; unlike the tag service it takes no converters and adds no behaviour.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductTagProductService;
import org.mideto.ecommerce.web.repo.WebProductTagProductRepository;

@Service
public class WebProductTagProductService extends ProductTagProductService {

    public WebProductTagProductService(
        WebProductTagProductRepository productTagProductRepository
    ) {
        super(productTagProductRepository);
    }
}
