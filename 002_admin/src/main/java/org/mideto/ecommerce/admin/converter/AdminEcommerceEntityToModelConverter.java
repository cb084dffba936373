/*
 * Exposes the inherited entity-to-entity converter as an admin singleton bean without adding
 * behavior.
 */
package org.mideto.ecommerce.admin.converter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.time.ZoneId;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;

@EzySingleton
public class AdminEcommerceEntityToModelConverter extends EcommerceEntityToModelConverter {

    /**
     * The container supplies the Jackson mapper and zone, and they go straight to the parent
     * unchanged.
     */
    public AdminEcommerceEntityToModelConverter(
        ObjectMapper objectMapper,
        ZoneId zoneId
    ) {
        super(objectMapper, zoneId);
    }
}
