/*
 * Web-module ezyfox singleton that keeps PaymentServiceManager unchanged. It gives the base class
 * the container's EzySingletonFactory through constructor injection.
 */
package org.mideto.ecommerce.web.manager;

import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.manager.PaymentServiceManager;

@EzySingleton
public class WebPaymentServiceManager extends PaymentServiceManager {

    public WebPaymentServiceManager(
        EzySingletonFactory singletonFactory) {
        super(singletonFactory);
    }
}
