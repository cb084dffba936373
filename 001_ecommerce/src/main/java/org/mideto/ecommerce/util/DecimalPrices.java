/*
 * Formats BigDecimal prices as text and computes discounts and percentage products with fixed
 * rounding. Every pattern-based format uses US symbols, so the decimal point is a dot whatever the
 * default locale. Null inputs either yield null text or a zero amount, depending on the method.
 * Discount and percentage results round down.
 */
package org.mideto.ecommerce.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.mideto.ecommerce.entity.CurrencySymbolPosition;

public final class DecimalPrices {

    /**
     * Zeros fill every integer and fraction place, so each price formats as a fixed-width string
     * padded with leading zeros and exactly six fraction digits, e.g. 12.5 ends in 12.500000.
     */
    public static final String ENTITY_PRICE_FORMAT =
        "000000000000000000000000000000000000000000000000000000000000000000000000000000.000000";

    private static final BigDecimal ONE_HUNDRED = BigDecimal.valueOf(100);
    private static final int DISCOUNT_PERCENT_SCALE = 2;

    private DecimalPrices() {}

    public static String formatPrice(BigDecimal price, String format) {
        if (price == null) {
            return null;
        }
        // With no pattern the plain string of the value is returned, never scientific notation.
        if (format == null || format.isEmpty()) {
            return price.toPlainString();
        }
        return newDecimalFormat(format).format(price);
    }

    public static String formatEntityPrice(BigDecimal price) {
        return formatPrice(price, ENTITY_PRICE_FORMAT);
    }

    public static String formatPriceWithoutSeparator(
        BigDecimal price,
        String format,
        int decimalLength
    ) {
        if (price == null) {
            return null;
        }
        // Falls back to pattern "0". Grouping is turned off and fraction digits are capped at
        // decimalLength, and the minimum is lowered so it never exceeds that cap. With "#,##0.00",
        // decimalLength 1 and price 1234.567, the result is "1234.6".
        DecimalFormat decimalFormat = newDecimalFormat(
            format == null || format.isEmpty() ? "0" : format
        );
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setMaximumFractionDigits(decimalLength);
        decimalFormat.setMinimumFractionDigits(
            Math.min(decimalFormat.getMinimumFractionDigits(), decimalLength)
        );
        return decimalFormat.format(price);
    }

    public static String formatPriceIncludeIsoCode(
        BigDecimal price,
        String format,
        String isoCode
    ) {
        String formattedPrice = formatPrice(price, format);
        // A null price or a null ISO code returns the formatted text without a suffix.
        if (formattedPrice == null || isoCode == null) {
            return formattedPrice;
        }
        return formattedPrice + " " + isoCode;
    }

    public static String formatPriceIncludeSymbol(
        BigDecimal price,
        String format,
        String symbol,
        CurrencySymbolPosition symbolPosition
    ) {
        String formattedPrice = formatPrice(price, format);
        if (formattedPrice == null || symbol == null) {
            return formattedPrice;
        }
        // BEFORE_PRICE puts the symbol in front; any other position, null included, appends it
        // with no space.
        return symbolPosition == CurrencySymbolPosition.BEFORE_PRICE
            ? symbol + formattedPrice
            : formattedPrice + symbol;
    }

    public static BigDecimal toDiscountAmount(
        BigDecimal price,
        BigDecimal originalPrice
    ) {
        // No discount is reported when either price is missing or the original is not above the
        // price.
        if (price == null
            || originalPrice == null
            || originalPrice.compareTo(price) <= 0
        ) {
            return BigDecimal.ZERO;
        }
        // Example: original 200 and price 150 give 50.
        return originalPrice.subtract(price);
    }

    public static BigDecimal toDiscountPercent(
        BigDecimal price,
        BigDecimal originalPrice
    ) {
        // The sign check on the original price also guards the division below against zero.
        if (price == null
            || originalPrice == null
            || originalPrice.signum() <= 0
            || originalPrice.compareTo(price) <= 0
        ) {
            return BigDecimal.ZERO;
        }
        // Rounded down to two places. Price 2 with original 3 gives 1 × 100 / 3 = 33.33.
        return originalPrice
            .subtract(price)
            .multiply(ONE_HUNDRED)
            .divide(originalPrice, DISCOUNT_PERCENT_SCALE, RoundingMode.DOWN);
    }

    public static BigDecimal multiplyPrice(String price, BigInteger amount) {
        if (price == null || amount == null) {
            return BigDecimal.ZERO;
        }
        // The price text is parsed as a BigDecimal, so text that is not a number throws
        // NumberFormatException.
        return new BigDecimal(price).multiply(new BigDecimal(amount));
    }

    public static BigDecimal multiplyPriceDown(BigDecimal price, BigDecimal percent) {
        if (price == null || percent == null) {
            return BigDecimal.ZERO;
        }
        // Keeps the price's scale, or 0 if it is negative, rounding down. Price 19.99 at 15
        // percent gives 299.85 / 100 = 2.9985, which becomes 2.99.
        return price
            .multiply(percent)
            .divide(ONE_HUNDRED, Math.max(price.scale(), 0), RoundingMode.DOWN);
    }

    private static DecimalFormat newDecimalFormat(String format) {
        // US symbols make parsing and output independent of the JVM's default locale.
        return new DecimalFormat(
            format,
            DecimalFormatSymbols.getInstance(Locale.US)
        );
    }
}
