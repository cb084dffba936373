/*
 * Admin-side repository for NearbyDistrict rows keyed by Long, joining the shared
 * NearbyDistrictRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.NearbyDistrict;
import org.mideto.ecommerce.repo.NearbyDistrictRepository;

@EzyRepository
public interface AdminNearbyDistrictRepository
        extends NearbyDistrictRepository, EzyDatabaseRepository<Long, NearbyDistrict> {}
