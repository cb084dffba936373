/*
 * Admin-side repository for Province records keyed by Long, joining the shared ProvinceRepository
 * queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.Province;
import org.mideto.ecommerce.repo.ProvinceRepository;

@EzyRepository
public interface AdminProvinceRepository
        extends ProvinceRepository, EzyDatabaseRepository<Long, Province> {}
