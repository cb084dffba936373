/*
 * Indexes every PaymentService singleton by code on first use and resolves a code exactly first,
 * falling back to a map keyed by lowercased codes for a case-insensitive match.
 */
package org.mideto.ecommerce.manager;

import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.concurrent.EzyLazyInitializer;
import com.tvd12.ezyfox.io.EzyMaps;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.service.PaymentService;

@SuppressWarnings("rawtypes")
public class PaymentServiceManager {

    private final EzyLazyInitializer<Map<String, PaymentService>> paymentServiceByCode;
    /**
     * Derived from paymentServiceByCode, so building it also builds the exact-code map if that has
     * not happened yet.
     */
    private final EzyLazyInitializer<Map<String, PaymentService>> paymentServiceByCodeLowerCase;

    public PaymentServiceManager(EzySingletonFactory singletonFactory) {
        this.paymentServiceByCode = new EzyLazyInitializer<>(() ->
            EzyMaps.newHashMap(
                singletonFactory.getSingletonsOf(PaymentService.class),
                PaymentService::getCode
            )
        );
        this.paymentServiceByCodeLowerCase = new EzyLazyInitializer<>(() ->
            EzyMaps.newHashMapNewKeys(
                paymentServiceByCode.get(),
                String::toLowerCase
            )
        );
    }

    /**
     * Codes come from the exact-code map, in natural string order.
     */
    public List<String> getOrderedPaymentServiceCodes() {
        return paymentServiceByCode.get()
            .keySet()
            .stream()
            .sorted()
            .collect(Collectors.toList());
    }

    /**
     * A null code returns null before any map is touched; e.g. a service coded "COD" is found for
     * "cod" through the lowercase map, and a code matching neither map gives null.
     */
    public PaymentService getPaymentServiceByCode(String code) {
        if(code == null) {
            return null;
        }
        PaymentService service = paymentServiceByCode.get().get(code);
        if(service == null) {
            service = paymentServiceByCodeLowerCase.get().get(code.toLowerCase());
        }
        return service;
    }

    public int getPaymentServiceCount() {
        return paymentServiceByCode.get().size();
    }
}
