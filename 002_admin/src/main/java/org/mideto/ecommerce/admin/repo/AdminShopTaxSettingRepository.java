/*
 * Exposes ShopTaxSetting records to the admin module by a Long id, joining shared
 * ShopTaxSettingRepository queries with generic EzyDatabaseRepository persistence operations.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopTaxSetting;
import org.mideto.ecommerce.repo.ShopTaxSettingRepository;

@EzyRepository
public interface AdminShopTaxSettingRepository
        extends ShopTaxSettingRepository, EzyDatabaseRepository<Long, ShopTaxSetting> {}
