/*
 * Answers its event with the number of unsold products; it takes no input and leaves the counting
 * to the injected product service.
 */
package org.mideto.ecommerce.admin.event;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ezyplatform.event.EventHandler;

@AllArgsConstructor
@EzySingleton
public class AdminGetNumberOfUnsoldProductsEventHandler
    implements EventHandler<Void, Long> {

    private final AdminProductService productService;

    @Override
    public Long handleEventData(Void data) {
        return productService.countUnsoldProducts();
    }

    public String getEventName() {
        return "GET_NUMBER_OF_UNSOLD_PRODUCTS";
    }
}
