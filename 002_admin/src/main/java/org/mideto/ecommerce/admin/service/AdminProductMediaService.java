/*
 * Admin service for product media, entirely inherited from ProductMediaService; the constructor
 * only hands over the admin media repository.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.repo.AdminProductMediaRepository;
import org.mideto.ecommerce.service.ProductMediaService;

@Service
public class AdminProductMediaService extends ProductMediaService {

    public AdminProductMediaService(
        AdminProductMediaRepository productMediaRepository
    ) {
        super(productMediaRepository);
    }
}
