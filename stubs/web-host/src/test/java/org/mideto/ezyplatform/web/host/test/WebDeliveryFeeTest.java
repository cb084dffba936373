// Test of the delivery minimum fee through the EzyPlatform web host stand-in: the default delivery
// service's minimum fee, exchanged into the asked currency.
package org.mideto.ezyplatform.web.host.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.entity.DeliveryServiceSettingStatus;
import org.mideto.ecommerce.model.DeliveryServiceSettingModel;
import org.mideto.ecommerce.model.SaveDeliveryServiceSettingModel;
import org.mideto.ecommerce.web.service.WebDeliveryServiceSettingService;
import org.mideto.ecommerce.web.service.WebExchangeRateService;
import org.mideto.ezyplatform.host.provider.StandInDeliveryService;
import org.mideto.ezyplatform.web.service.WebSettingService;

public class WebDeliveryFeeTest {

    @Test
    public void minFeeIsExchangedIntoCurrency() {
        DeliveryServiceSettingModel delivery = defaultDeliveryService();
        long currencyId = WebHostTestData.createCurrency();
        WebHostTestServer.getBean(WebExchangeRateService.class)
            .addExchangeRate(delivery.getDeliveryFeeCurrencyId(), currencyId, new BigDecimal("0.5"));
        String token = WebHostTestData.signIn();

        WebHostHttp.Response fee = WebHostHttp.get("/api/v1/delivery/min-fee?currencyId=" + currencyId, token);
        assertEquals(200, fee.status, fee.toString());
        BigDecimal expected = delivery.getMinDeliveryFee().multiply(new BigDecimal("0.5"));
        assertEquals(0, expected.compareTo(new BigDecimal(fee.json().get("value").asText())), fee.toString());

        WebHostHttp.Response noRate = WebHostHttp.get("/api/v1/delivery/min-fee?currencyId=" + WebHostTestData.createCurrency(), token);
        assertEquals(404, noRate.status, noRate.toString());
        assertEquals("notFound", noRate.json().get("exchangeRate").asText(), noRate.toString());
        assertEquals(404, WebHostHttp.get("/api/v1/delivery/min-fee?currencyId=" + WebHostTestData.uniqueId(), token).status);
    }

    // the default delivery service (the stand-in's, as the admin plug-in sets it up, when there is none) with a minimum fee
    static DeliveryServiceSettingModel defaultDeliveryService() {
        WebDeliveryServiceSettingService service = WebHostTestServer.getBean(WebDeliveryServiceSettingService.class);
        DeliveryServiceSettingModel delivery = service.getDefaultDeliveryService();
        if (delivery == null || delivery.getMinDeliveryFee().signum() <= 0) {
            String code = delivery != null ? delivery.getCode() : StandInDeliveryService.CODE;
            service.saveDeliveryServiceSetting(
                SaveDeliveryServiceSettingModel.builder()
                    .code(code).name(delivery != null ? delivery.getName() : "Stand-in delivery")
                    .deliveryFeeCurrencyId(WebHostTestData.defaultCurrencyId()).minDeliveryFee(new BigDecimal("20000"))
                    .status(DeliveryServiceSettingStatus.ACTIVATED)
                    .build()
            );
            WebHostTestServer.getBean(WebSettingService.class).setTextValue("ecommerce_default_delivery_service_code", code);
            delivery = service.getDefaultDeliveryService();
        }
        return delivery;
    }
}
