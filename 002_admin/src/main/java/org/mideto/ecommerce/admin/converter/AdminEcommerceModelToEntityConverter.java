/*
 * Exposes the inherited entity-to-model converter as an admin singleton bean, adding no behavior
 * of its own.
 */
package org.mideto.ecommerce.admin.converter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.CurrencySymbolPosition;
import org.mideto.ecommerce.entity.ProductCurrency;
import org.mideto.ecommerce.entity.ProductCurrencyStatus;
import org.mideto.ezyplatform.time.ClockProxy;

@EzySingleton
public class AdminEcommerceModelToEntityConverter extends EcommerceModelToEntityConverter {

    public AdminEcommerceModelToEntityConverter(
        ClockProxy clock, ObjectMapper objectMapper) {
        // The clock handed to the parent is the one used for timestamps below.
        super(clock, objectMapper);
    }

    /**
     * Every entry yields exactly one entity, so an empty Properties gives an empty list.
     * Properties iterates in hash order, so the list does not follow the order of lines in a
     * source file.
     */
    public List<ProductCurrency> toProductCurrencyEntities(Properties properties) {
        // The double cast is unchecked, so a non-String key or value only fails with
        // ClassCastException when the lambda passes it on as a String.
        return properties.entrySet().stream()
            .map(e -> (Map.Entry<String, String>) (Map.Entry<?, ?>) e)
            .map(e -> toProductCurrencyEntity(e.getKey(), e.getValue()))
            .collect(Collectors.toList());
    }

    // value format: displayName;symbol;format[;symbolPosition]
    public ProductCurrency toProductCurrencyEntity(
        String isoCode, String propertiesValue) {
        // The ISO code is stored exactly as given; it is not trimmed, unlike the value parts.
        ProductCurrency entity = new ProductCurrency();
        entity.setIsoCode(isoCode);
        // split drops trailing empty parts, so "Dollar;$;#,##0.00;" gives three parts, not four;
        // fewer than three parts makes the next lines throw ArrayIndexOutOfBoundsException.
        String[] strs = propertiesValue.split(";");
        entity.setDisplayName(strs[0].trim());
        entity.setSymbol(strs[1].trim());
        entity.setFormat(strs[2].trim());
        // For example "Dollar;$;#,##0.00" has three parts and gets BEFORE_PRICE, while a fourth
        // part must match an enum constant name exactly or valueOf throws
        // IllegalArgumentException.
        entity.setSymbolPosition(
            strs.length > 3
                ? CurrencySymbolPosition.valueOf(strs[3].trim())
                : CurrencySymbolPosition.BEFORE_PRICE
        );
        // New currencies are never active on creation; they must be activated separately.
        entity.setStatus(ProductCurrencyStatus.INACTIVATED);
        // A single clock read makes createdAt and updatedAt identical.
        LocalDateTime now = clock.nowDateTime();
        entity.setCreatedAt(now);
        entity.setUpdatedAt(now);
        return entity;
    }
}
