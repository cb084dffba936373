/*
 * Product price sort orders, with lookup by exact constant name.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezyfox.util.EzyEnums;

import java.util.Map;

public enum ProductPricePaginationSortOrder {

  PRICE_ASC_ID_ASC,
  PRICE_DESC_ID_DESC,

  DISCOUNT_PERCENT_ASC_ID_ASC,
  DISCOUNT_PERCENT_DESC_ID_DESC,

  PRICE_UPDATED_AT_ASC_ID_ASC,
  PRICE_UPDATED_AT_DESC_ID_DESC;

  /**
   * Built once when the class loads, keyed by each constant's name.
   */
  public static final Map<String, ProductPricePaginationSortOrder> MAP_BY_NAME =
      EzyEnums.enumMap(ProductPricePaginationSortOrder.class, Enum::name);

  public boolean equalsValue(String value) {
    return value != null && this.toString().equals(value);
  }

  /**
   * Null gives false; otherwise the name map is checked, so matching is case-sensitive, for
   * example "price_asc_id_asc" gives false.
   */
  public static boolean containsValue(String value) {
    return value != null && MAP_BY_NAME.containsKey(value);
  }

}
