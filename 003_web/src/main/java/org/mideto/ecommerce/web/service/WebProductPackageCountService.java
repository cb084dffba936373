/*
 * Gives ProductPackageCountService a ProductPackageRepository, its only dependency.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.repo.ProductPackageRepository;
import org.mideto.ecommerce.service.ProductPackageCountService;

/**
 * Created by the ezyhttp container; unlike its siblings, it takes the core repository type rather
 * than a web one.
 */
@Service
public class WebProductPackageCountService
    extends ProductPackageCountService {

    public WebProductPackageCountService(
        ProductPackageRepository repository) {
        super(repository);
    }
}
