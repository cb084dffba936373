/*
 * Binds the shared SetProductService to WebSetProductRepository, its sole dependency, adding no
 * behaviour.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.SetProductService;
import org.mideto.ecommerce.web.repo.WebSetProductRepository;

@Service
public class WebSetProductService extends SetProductService {

    public WebSetProductService(
        WebSetProductRepository setProductRepository
    ) {
        super(setProductRepository);
    }
}
