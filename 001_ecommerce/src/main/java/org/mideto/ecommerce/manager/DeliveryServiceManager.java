/*
 * Lazily indexes every DeliveryService singleton by its code and resolves a code exactly first,
 * then case-insensitively through a second map whose keys are the codes lowercased.
 */
package org.mideto.ecommerce.manager;

import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.concurrent.EzyLazyInitializer;
import com.tvd12.ezyfox.io.EzyMaps;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.service.DeliveryService;

@SuppressWarnings({"rawtypes"})
public class DeliveryServiceManager {

    private final EzyLazyInitializer<Map<String, DeliveryService>> deliveryServiceByCode;
    // Built from the contents of deliveryServiceByCode, so its first get() also forces the
    // exact-code map to be built.
    private final EzyLazyInitializer<Map<String, DeliveryService>> deliveryServiceByCodeLowerCase;

    public DeliveryServiceManager(EzySingletonFactory singletonFactory) {
        this.deliveryServiceByCode = new EzyLazyInitializer<>(() ->
            EzyMaps.newHashMap(
                singletonFactory.getSingletonsOf(DeliveryService.class),
                DeliveryService::getCode
            )
        );
        this.deliveryServiceByCodeLowerCase = new EzyLazyInitializer<>(() ->
            EzyMaps.newHashMapNewKeys(
                deliveryServiceByCode.get(),
                String::toLowerCase
            )
        );
    }

    public List<String> getOrderedDeliveryServiceCodes() {
        return deliveryServiceByCode.get()
            .keySet()
            .stream()
            .sorted()
            .collect(Collectors.toList());
    }

    // Returns null for a null code or when neither lookup matches; e.g. with a service coded
    // "GHN", "ghn" misses the exact map and matches the lowercase key "ghn".
    public DeliveryService getDeliveryServiceByCode(String code) {
        if(code == null) {
            return null;
        }
        DeliveryService service = deliveryServiceByCode.get().get(code);
        if(service == null) {
            service = deliveryServiceByCodeLowerCase.get().get(code.toLowerCase());
        }
        return service;
    }

    // Counts entries in the exact-code map.
    public int getDeliveryServiceCount() {
        return deliveryServiceByCode.get().size();
    }
}
