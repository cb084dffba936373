/*
 * Answers an input-free event with the product service's count of sold products.
 */
package org.mideto.ecommerce.admin.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import lombok.RequiredArgsConstructor;
import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ezyplatform.event.EventHandler;

@EzySingleton
@RequiredArgsConstructor
public class AdminGetNumberOfSoldProductsEventHandler implements EventHandler<Void, Long> {

    private final AdminProductService productService;

    @Override
    public Long handleEventData(Void value) {
        // The count comes entirely from the service; this handler adds no filter of its own.
        return productService.countSoldProducts();
    }

    /**
     * The event key for this handler.
     */
    public String getEventName() {
        return "GET_NUMBER_OF_SOLD_PRODUCTS";
    }

}
