/*
 * Declares the web module's repository for DeliveryServiceSetting entities keyed by Long ids,
 * joining the shared DeliveryServiceSettingRepository queries with the generic
 * EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.DeliveryServiceSetting;
import org.mideto.ecommerce.repo.DeliveryServiceSettingRepository;

@EzyRepository
public interface WebDeliveryServiceSettingRepository
        extends DeliveryServiceSettingRepository, EzyDatabaseRepository<Long, DeliveryServiceSetting> {}
