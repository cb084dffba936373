/*
 * Web-module ezyfox singleton that keeps DeliveryServiceManager unchanged. It passes the
 * container's EzySingletonFactory to the base class through the constructor.
 */
package org.mideto.ecommerce.web.manager;

import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.manager.DeliveryServiceManager;

@EzySingleton
public class WebDeliveryServiceManager extends DeliveryServiceManager {

    public WebDeliveryServiceManager(
        EzySingletonFactory singletonFactory) {
        super(singletonFactory);
    }
}
