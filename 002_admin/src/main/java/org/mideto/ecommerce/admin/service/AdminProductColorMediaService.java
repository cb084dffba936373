/*
 * Admin service for product color media that extends ProductColorMediaService without changes.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.repo.AdminProductColorMediaRepository;
import org.mideto.ecommerce.admin.repo.AdminProductColorRepository;
import org.mideto.ecommerce.service.ProductColorMediaService;

@Service
public class AdminProductColorMediaService extends ProductColorMediaService {

    /**
     * Needs the color repository as well as the color media repository; both are forwarded
     * unchanged, colors first.
     */
    public AdminProductColorMediaService(
        AdminProductColorRepository productColorRepository,
        AdminProductColorMediaRepository productColorMediaRepository
    ) {
        super(
            productColorRepository,
            productColorMediaRepository
        );
    }
}
