// Test of job W1 (catalogue) through the EzyPlatform web host stand-in:
// a stored product is listed and read back.
package org.mideto.ezyplatform.web.host.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

public class WebCatalogueTest {

    @Test
    public void storedProductIsListedAndRead() {
        long shopId = WebHostTestData.uniqueId();
        long currencyId = WebHostTestData.defaultCurrencyId();
        String productName = WebHostTestData.unique("product");
        long productId = WebHostTestData.createPublishedProduct(
            productName, shopId, currencyId, new BigDecimal("12.50")
        );

        WebHostHttp.Response list = WebHostHttp.get(
            "/api/v1/products?shopId=" + shopId + "&currencyId=" + currencyId, null
        );
        assertEquals(200, list.status, list.toString());
        JsonNode items = list.json().get("items");
        assertEquals(1, items.size(), list.toString());
        assertEquals(productId, items.get(0).get("id").asLong(), list.toString());
        assertEquals(productName, items.get(0).get("name").asText(), list.toString());
        WebHostHttp.Response byPrice = WebHostHttp.get("/api/v1/products?shopId=" + shopId + "&sortOrder=PRICE_ASC_ID_ASC", null);
        assertEquals(productId, byPrice.json().get("items").get(0).get("id").asLong(), byPrice.toString());

        WebHostHttp.Response details = WebHostHttp.get(
            "/api/v1/products/" + productId + "?currencyId=" + currencyId, null
        );
        assertEquals(200, details.status, details.toString());
        assertEquals(productId, details.json().get("id").asLong(), details.toString());
        assertEquals(productName, details.json().get("name").asText(), details.toString());
        assertEquals(0, new BigDecimal("12.50").compareTo(details.json().get("price").decimalValue()), details.toString());
    }
}
