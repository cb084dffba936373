/*
 * Web-module repository for ShopTaxSettingHistory entities with Long ids, combining the shared
 * ShopTaxSettingHistoryRepository queries with EzyDatabaseRepository's generic operations and
 * adding none.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopTaxSettingHistory;
import org.mideto.ecommerce.repo.ShopTaxSettingHistoryRepository;

@EzyRepository
public interface WebShopTaxSettingHistoryRepository
        extends ShopTaxSettingHistoryRepository, EzyDatabaseRepository<Long, ShopTaxSettingHistory> {}
