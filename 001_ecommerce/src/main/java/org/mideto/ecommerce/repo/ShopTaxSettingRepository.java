/*
 * Finds tax settings by shop, country, currency, product category and product, for a single shop
 * or for several shops at once.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ShopTaxSetting;

public interface ShopTaxSettingRepository 
    extends EzyDatabaseRepository<Long, ShopTaxSetting> {

    /**
     * Matches all five fields exactly and returns a single setting.
     */
    ShopTaxSetting findByShopIdAndCountryIdAndCurrencyIdAndProductCategoryIdAndProductId(
        long shopId,
        long countryId,
        long currencyId,
        long productCategoryId,
        long productId);

    /**
     * Applies the same match to a collection of shop ids and returns every matching row.
     */
    List<ShopTaxSetting> findByShopIdInAndCountryIdAndCurrencyIdAndProductCategoryIdAndProductId(
        Collection<Long> shopId,
        long countryId,
        long currencyId,
        long productCategoryId,
        long productId);
}
