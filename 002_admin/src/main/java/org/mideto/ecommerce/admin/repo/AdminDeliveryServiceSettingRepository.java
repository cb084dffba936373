/*
 * Admin-side repository for DeliveryServiceSetting records keyed by Long, joining the shared
 * DeliveryServiceSettingRepository queries with EzyDatabaseRepository's generic data access
 * methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.DeliveryServiceSetting;
import org.mideto.ecommerce.repo.DeliveryServiceSettingRepository;

@EzyRepository
public interface AdminDeliveryServiceSettingRepository
        extends DeliveryServiceSettingRepository, EzyDatabaseRepository<Long, DeliveryServiceSetting> {}
