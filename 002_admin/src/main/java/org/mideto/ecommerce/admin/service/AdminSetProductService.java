/*
 * Admin-side @Service bean that binds SetProductService, unchanged, to the admin set-product
 * repository supplied by constructor injection.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.repo.AdminSetProductRepository;
import org.mideto.ecommerce.service.SetProductService;

@Service
public class AdminSetProductService extends SetProductService {

    public AdminSetProductService(
        AdminSetProductRepository setProductRepository
    ) {
        super(
            setProductRepository
        );
    }
}
