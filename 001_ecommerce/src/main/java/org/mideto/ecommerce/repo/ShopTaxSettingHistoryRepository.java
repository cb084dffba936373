/*
 * Provides basic persistence for shop tax setting history rows keyed by a Long id.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import org.mideto.ecommerce.entity.ShopTaxSettingHistory;

public interface ShopTaxSettingHistoryRepository extends EzyDatabaseRepository<Long, ShopTaxSettingHistory> {
}
