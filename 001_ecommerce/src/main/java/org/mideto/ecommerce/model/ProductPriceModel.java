/*
 * Holds a product's price in one currency and merges a partial new price onto a default price. The
 * merge fills gaps in the new price from the default, then recomputes the discount from the
 * resulting original and current prices.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.util.DecimalPrices;

@Builder
@Getter
public class ProductPriceModel {
    public static final ProductPriceModel ZERO =
        ProductPriceModel
            .builder()
            .price(BigDecimal.ZERO)
            .build();

    private long id;
    private long productId;
    private long currencyId;
    private BigDecimal originalPrice;
    private BigDecimal price;
    private BigDecimal discountPercent;
    private BigDecimal discountAmount;
    private long createdAt;
    private long updatedAt;
    private LocalDateTime updatedAtLocalDateTime;

    public static ProductPriceModel mergeNewPriceToDefaultPrice(
        ProductPriceModel newPrice,
        ProductPriceModel defaultPrice
    ) {
        // Returns the other argument object itself, not a copy; if both are null, the result is
        // null.
        if (newPrice == null) {
            return defaultPrice;
        }
        if (defaultPrice == null) {
            return newPrice;
        }
        BigDecimal originalPrice = newPrice.getOriginalPrice();
        BigDecimal price = newPrice.getPrice();

        // Original price falls back first to the default's original price, then to its plain
        // price. For example, new price 80 with no original, and default original null with price
        // 100, gives original 100 and discount amount 20.
        if (originalPrice == null) {
            originalPrice = defaultPrice.getOriginalPrice();
        }
        if (originalPrice == null) {
            originalPrice = defaultPrice.price;
        }
        if (price == null) {
            price = defaultPrice.getPrice();
        }

        BigDecimal discountAmount = null;
        BigDecimal discountPercent = null;
        // A discount is set only when the original is strictly above the price; equal or lower
        // leaves both discount fields null.
        if (originalPrice != null && price != null
            && originalPrice.compareTo(price) > 0) {
            discountAmount = originalPrice.subtract(price);
            discountPercent = DecimalPrices.toDiscountPercent(price, originalPrice);
        }

        // Ids and timestamps come from the new price, but the LocalDateTime stamp comes from the
        // default price.
        return ProductPriceModel
            .builder()
            .id(newPrice.id)
            .productId(newPrice.productId)
            .currencyId(newPrice.currencyId)
            .originalPrice(originalPrice)
            .price(price)
            .discountPercent(discountPercent)
            .discountAmount(discountAmount)
            .createdAt(newPrice.createdAt)
            .updatedAt(newPrice.updatedAt)
            .updatedAtLocalDateTime(defaultPrice.updatedAtLocalDateTime)
            .build();
    }
}
