/*
 * Registers the shared QR code generator proxy as an admin singleton, passing it the singleton
 * factory that the container injects.
 */
package org.mideto.ecommerce.admin.generator;

import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.generator.QrCodeGeneratorProxy;

@EzySingleton
public class AdminQrCodeGeneratorProxy extends QrCodeGeneratorProxy {

    public AdminQrCodeGeneratorProxy(
        EzySingletonFactory singletonFactory
    ) {
        super(singletonFactory);
    }
}
