// Product relations and stock: set products, upsell products and the remaining amounts of products in
// warehouses, through the admin API and the product page.
package org.mideto.ecommerce.test.catalog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ezyplatform.admin.host.AdminHostHttp.addedId;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.createProduct;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.ids;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.items;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.number;
import static org.mideto.ecommerce.test.orders.OrderTestData.createShop;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;

class AdminProductRelationTest {

    @Test
    void setProductsAreAddedOrderedAndRemoved() {
        long shopId = createShop();
        long main = createProduct(shopId, "10");
        long first = createProduct(shopId, "2");
        long second = createProduct(shopId, "3");
        String setProducts = "/api/v1/products/" + main + "/set-products";

        AdminHostHttp.post(setProducts + "/add?productIds=" + first + "," + second + "," + main, null);
        assertEquals(List.of(second, first), ids(items(AdminHostHttp.get(setProducts))));
        AdminHostHttp.post(
            "/api/v1/products/" + main + "/set-product/save",
            Map.of("productIdB", first, "displayOrder", 5)
        );
        assertEquals(List.of(first, second), ids(items(AdminHostHttp.get(setProducts))));
        assertEquals(
            List.of(),
            ids(items(AdminHostHttp.get("/api/v1/products?shopId=" + shopId + "&notPartOfTheSameSetProductId=" + main)))
        );

        AdminHostHttp.delete(setProducts + "/" + first);
        assertEquals(List.of(second), ids(items(AdminHostHttp.get(setProducts))));
        AdminHostHttp.delete(setProducts + "?productIds=" + second);
        assertEquals(List.of(), ids(items(AdminHostHttp.get(setProducts))));
    }

    @Test
    void upsellProductsLinkTheGroupAndKeepTheirOffer() {
        long shopId = createShop();
        long main = createProduct(shopId, "10");
        long first = createProduct(shopId, "2");
        long second = createProduct(shopId, "3");

        AdminHostHttp.post("/api/v1/products/" + main + "/upsell-products/add?productIds=" + first + "," + second, null);
        assertEquals(List.of(second, first), ids(items(AdminHostHttp.get(upsells(main)))));
        assertEquals(List.of(second, main), ids(items(AdminHostHttp.get(upsells(first)))));

        AdminHostHttp.post(
            "/api/v1/products/" + main + "/upsell-product/save",
            Map.of(
                "upsellProductId", first,
                "discountPercent", 10,
                "upsellProductType", "MOST_POPULAR",
                "bonusType", "FREE_SHIPPING",
                "displayOrder", 3
            )
        );
        Map<String, Object> offer = items(AdminHostHttp.get(upsells(main))).get(0);
        assertEquals(first, ((Number) offer.get("id")).longValue());
        assertEquals("MOST_POPULAR", offer.get("upsellProductType"));
        assertEquals("FREE_SHIPPING", offer.get("bonusType"));
        assertEquals(10.0, number(offer.get("discountPercent")));

        AdminHostHttp.delete(upsells(main) + "/" + first);
        assertEquals(List.of(second), ids(items(AdminHostHttp.get(upsells(main)))));
        AdminHostHttp.delete(upsells(main) + "?productIds=" + second);
        assertEquals(List.of(), ids(items(AdminHostHttp.get(upsells(main)))));
    }

    @Test
    void warehouseRemainingAmountsAreSavedListedAndRemoved() {
        long shopId = createShop();
        String firstName = unique("Warehouse ");
        String secondName = unique("Warehouse ");
        long firstWarehouse = createWarehouse(shopId, firstName);
        long secondWarehouse = createWarehouse(shopId, secondName);
        Map<String, Object> request = CatalogTestData.productRequest(shopId, unique("cat-"), "4");
        request.put("warehouseIds", List.of(firstWarehouse, secondWarehouse));
        long productId = addedId(AdminHostHttp.post("/api/v1/products/add", request));

        assertEquals(5.0, remainingAmount(firstWarehouse));
        assertEquals(5.0, remainingAmount(secondWarehouse));

        AdminHostHttp.post(
            "/api/v1/warehouse-products/save",
            Map.of("warehouseId", firstWarehouse, "productId", productId, "remainingAmount", 12)
        );
        assertEquals(12.0, remainingAmount(firstWarehouse));
        // editing the product keeps the remaining amounts already saved
        assertEquals(204, AdminHostHttp.put("/api/v1/products/" + productId, request).statusCode());
        assertEquals(12.0, remainingAmount(firstWarehouse));
        assertEquals(
            Map.of("warehouseId", "invalid", "remainingAmount", "invalid"),
            AdminHostHttp.jsonMap(
                AdminHostHttp.post(
                    "/api/v1/warehouse-products/save",
                    Map.of("warehouseId", Long.MAX_VALUE, "productId", productId, "remainingAmount", -1)
                )
            )
        );
        assertTrue(AdminHostHttp.get("/products/" + productId).body().contains(firstName));

        AdminHostHttp.delete("/api/v1/warehouses/" + firstWarehouse + "/products/" + productId);
        assertEquals(List.of(), items(AdminHostHttp.get(warehouseProducts(firstWarehouse))));
        AdminHostHttp.delete("/api/v1/warehouses/" + secondWarehouse + "/products?productIds=" + productId);
        assertEquals(List.of(), items(AdminHostHttp.get(warehouseProducts(secondWarehouse))));

        long other = createProduct(shopId, "1");
        AdminHostHttp.post("/api/v1/warehouses/" + secondWarehouse + "/products/add?productIds=" + other, null);
        assertEquals(10.0, remainingAmount(secondWarehouse));
    }

    private static String upsells(long productId) {
        return "/api/v1/products/" + productId + "/upsell-products";
    }

    private static String warehouseProducts(long warehouseId) {
        return "/api/v1/warehouse-products?inclusiveWarehouseId=" + warehouseId;
    }

    // the remaining amount of the one product in the warehouse
    private static double remainingAmount(long warehouseId) {
        List<Map<String, Object>> products = items(AdminHostHttp.get(warehouseProducts(warehouseId)));
        assertEquals(1, products.size());
        return number(products.get(0).get("remainingAmount"));
    }

    private static long createWarehouse(long shopId, String name) {
        return addedId(
            AdminHostHttp.post(
                "/api/v1/shops/" + shopId + "/warehouses/add",
                Map.of("displayName", name, "status", "ACTIVATED", "countryId", 1)
            )
        );
    }
}
