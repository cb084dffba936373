/*
 * Registers the shared banks fetcher manager as an admin singleton, passing it the injected
 * singleton factory and adding nothing else.
 */
package org.mideto.ecommerce.admin.manager;

import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.manager.BanksFetcherManager;

@EzySingleton
public class AdminBanksFetcherManager extends BanksFetcherManager {

    public AdminBanksFetcherManager(
        EzySingletonFactory singletonFactory) {
        super(singletonFactory);
    }
}
