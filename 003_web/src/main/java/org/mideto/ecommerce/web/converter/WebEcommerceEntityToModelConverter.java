/*
 * Web-module ezyfox singleton that reuses EcommerceEntityToModelConverter as is. It passes the
 * injected Jackson ObjectMapper and ZoneId to the base constructor and adds no conversion methods.
 */
package org.mideto.ecommerce.web.converter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.time.ZoneId;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;

@EzySingleton
public class WebEcommerceEntityToModelConverter extends EcommerceEntityToModelConverter {

    public WebEcommerceEntityToModelConverter(
        ObjectMapper objectMapper,
        ZoneId zoneId
    ) {
        super(objectMapper, zoneId);
    }
}
