/*
 * Declares the web module's repository for PaymentServiceSetting entities keyed by Long ids,
 * joining the shared PaymentServiceSettingRepository queries with generic EzyDatabaseRepository
 * operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.PaymentServiceSetting;
import org.mideto.ecommerce.repo.PaymentServiceSettingRepository;

@EzyRepository
public interface WebPaymentServiceSettingRepository
        extends PaymentServiceSettingRepository, EzyDatabaseRepository<Long, PaymentServiceSetting> {}
