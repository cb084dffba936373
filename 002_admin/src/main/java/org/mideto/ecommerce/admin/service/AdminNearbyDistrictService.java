/*
 * Supplies the shared nearby-district logic with the admin repository, so admin code can inject it
 * as a service with no extra behaviour.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.repo.AdminNearbyDistrictRepository;
import org.mideto.ecommerce.service.NearbyDistrictService;

@Service
public class AdminNearbyDistrictService extends NearbyDistrictService {

    public AdminNearbyDistrictService(
        AdminNearbyDistrictRepository nearbyDistrictRepository
    ) {
        super(nearbyDistrictRepository);
    }
}
