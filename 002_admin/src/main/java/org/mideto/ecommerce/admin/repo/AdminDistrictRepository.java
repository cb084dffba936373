/*
 * Admin-side repository for District records keyed by Long, joining the shared DistrictRepository
 * queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.District;
import org.mideto.ecommerce.repo.DistrictRepository;

@EzyRepository
public interface AdminDistrictRepository
        extends DistrictRepository, EzyDatabaseRepository<Long, District> {}
