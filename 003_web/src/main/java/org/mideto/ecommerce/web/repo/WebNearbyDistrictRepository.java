/*
 * Declares the web module's repository for NearbyDistrict entities keyed by Long ids, joining the
 * shared NearbyDistrictRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.NearbyDistrict;
import org.mideto.ecommerce.repo.NearbyDistrictRepository;

@EzyRepository
public interface WebNearbyDistrictRepository
        extends NearbyDistrictRepository, EzyDatabaseRepository<Long, NearbyDistrict> {}
