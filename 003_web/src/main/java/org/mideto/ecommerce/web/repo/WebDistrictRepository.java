/*
 * Declares the web module's repository for District entities keyed by Long ids, joining
 * DistrictRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.District;
import org.mideto.ecommerce.repo.DistrictRepository;

@EzyRepository
public interface WebDistrictRepository
        extends DistrictRepository, EzyDatabaseRepository<Long, District> {}
