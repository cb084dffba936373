/*
 * Admin-side bean, registered through the ezyhttp @Service annotation, that reuses
 * ProductTagProductService as is and only binds it to the admin repository given by constructor
 * injection.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.repo.AdminProductTagProductRepository;
import org.mideto.ecommerce.service.ProductTagProductService;

@Service
public class AdminProductTagProductService extends ProductTagProductService {

    public AdminProductTagProductService(
        AdminProductTagProductRepository productTagProductRepository
    ) {
        super(
            productTagProductRepository
        );
    }
}
