/*
 * Supplies the shared shopping-cart decorator base class with the web module's
 * deliverable-product, media, product color, material, size, size-color-price and shop services
 * plus the response converter. The subclass holds no state and overrides nothing, so all
 * decorating behaviour comes from the superclass.
 */
package org.mideto.ecommerce.web.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.controller.decorator.ShoppingCartModelDecorator;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToResponseConverter;
import org.mideto.ecommerce.web.service.WebDeliverableProductService;
import org.mideto.ecommerce.web.service.WebProductColorService;
import org.mideto.ecommerce.web.service.WebProductMaterialService;
import org.mideto.ecommerce.web.service.WebProductSizeColorPriceService;
import org.mideto.ecommerce.web.service.WebProductSizeService;
import org.mideto.ecommerce.web.service.WebShopService;
import org.mideto.ezyplatform.web.service.WebMediaService;

/**
 * Marked as an EzyFox singleton, so the bean container builds one shared instance and supplies the
 * eight constructor arguments.
 */
@EzySingleton
public class WebShoppingCartModelDecorator extends ShoppingCartModelDecorator {

    public WebShoppingCartModelDecorator(
        WebDeliverableProductService deliverableProductService,
        WebMediaService mediaService,
        WebProductColorService productColorService,
        WebProductMaterialService productMaterialService,
        WebProductSizeService productSizeService,
        WebProductSizeColorPriceService productSizeColorPriceService,
        WebShopService shopService,
        WebEcommerceModelToResponseConverter modelToResponseConverter
    ) {
        // The eight dependencies are forwarded unchanged and in the order they are received;
        // nothing is kept in this class.
        super(
            deliverableProductService,
            mediaService,
            productColorService,
            productMaterialService,
            productSizeService,
            productSizeColorPriceService,
            shopService,
            modelToResponseConverter
        );
    }
}
