/*
 * Registers the shared country fetcher manager as an admin singleton, passing it the injected
 * singleton factory and adding nothing else.
 */
package org.mideto.ecommerce.admin.manager;

import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.manager.CountryFetcherManager;

@EzySingleton
public class AdminCountryFetcherManager extends CountryFetcherManager {

    public AdminCountryFetcherManager(
        EzySingletonFactory singletonFactory) {
        super(singletonFactory);
    }
}
