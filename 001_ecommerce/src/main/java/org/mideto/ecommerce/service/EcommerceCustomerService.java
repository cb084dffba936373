/*
 * Fetches customer details by firing the fetch_customer_details event with the id and taking the
 * handler's reply as a string-keyed map.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.util.Collections;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.event.EventHandlerManager;

@AllArgsConstructor
@EzySingleton
public class EcommerceCustomerService {

    private final EventHandlerManager eventHandlerManager;

    public Map<String, Object> getCustomerById(long customerId) {
        // The cast to Map is checked at runtime and fails with ClassCastException for a non-map
        // reply, but the generic types are not checked.
        Map<String, Object> customer =
            (Map<String, Object>) eventHandlerManager.handleEvent("fetch_customer_details", customerId);
        // A null reply becomes an empty immutable map, so callers never receive null.
        return customer != null ? customer : Collections.emptyMap();
    }
}
