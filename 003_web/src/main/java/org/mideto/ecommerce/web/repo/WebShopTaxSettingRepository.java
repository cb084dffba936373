/*
 * Web-module repository for ShopTaxSetting entities with Long ids, merging
 * ShopTaxSettingRepository's queries with EzyDatabaseRepository's generic operations and declaring
 * nothing new.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopTaxSetting;
import org.mideto.ecommerce.repo.ShopTaxSettingRepository;

@EzyRepository
public interface WebShopTaxSettingRepository
        extends ShopTaxSettingRepository, EzyDatabaseRepository<Long, ShopTaxSetting> {}
