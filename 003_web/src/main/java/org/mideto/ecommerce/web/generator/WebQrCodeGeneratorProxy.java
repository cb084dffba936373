/*
 * Web-module ezyfox singleton that reuses QrCodeGeneratorProxy as is. It hands the base class the
 * container's EzySingletonFactory and adds no methods.
 */
package org.mideto.ecommerce.web.generator;

import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.generator.QrCodeGeneratorProxy;

@EzySingleton
public class WebQrCodeGeneratorProxy extends QrCodeGeneratorProxy {

    public WebQrCodeGeneratorProxy(
        EzySingletonFactory singletonFactory
    ) {
        super(singletonFactory);
    }
}
