/*
 * Registers DeliveryOrderIdConverter unchanged as an ezyfox singleton bean for the web module.
 */
package org.mideto.ecommerce.web.converter;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.converter.DeliveryOrderIdConverter;

@EzySingleton
public class WebDeliveryOrderIdConverter extends DeliveryOrderIdConverter {
}
