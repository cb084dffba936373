package org.mideto.ecommerce.admin.converter;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.converter.DeliveryOrderIdConverter;

/**
 * Admin-module singleton that inherits all behavior from DeliveryOrderIdConverter.
 */
@EzySingleton
public class AdminDeliveryOrderIdConverter extends DeliveryOrderIdConverter {
}
