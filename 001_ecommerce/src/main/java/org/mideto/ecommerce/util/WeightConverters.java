/*
 * Converts a weight in grams to kilograms with three decimals, truncating, so 1234.5678 g becomes
 * 1.234 kg.
 */
package org.mideto.ecommerce.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class WeightConverters {

    private static final BigDecimal GRAMS_PER_KILOGRAM = new BigDecimal(1000);

    private WeightConverters() {}

    public static BigDecimal weightInGramToKilogramDown(BigDecimal weightInGram) {
        return weightInGram.divide(GRAMS_PER_KILOGRAM, 3, RoundingMode.DOWN);
    }
}
