/*
 * Registers the shared payment service manager as an admin singleton, passing it the injected
 * singleton factory and adding nothing else.
 */
package org.mideto.ecommerce.admin.manager;

import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.manager.PaymentServiceManager;

@EzySingleton
public class AdminPaymentServiceManager extends PaymentServiceManager {

    public AdminPaymentServiceManager(
        EzySingletonFactory singletonFactory) {
        super(singletonFactory);
    }
}
