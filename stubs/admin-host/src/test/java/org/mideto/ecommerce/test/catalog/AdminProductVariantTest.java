// Product variants: sizes, colours and materials of a product (with their medias and pages) and the
// prices of a size-colour-material combination, through the admin API and pages.
package org.mideto.ecommerce.test.catalog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.createMedia;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.createProduct;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.ids;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.number;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.usdId;
import static org.mideto.ecommerce.test.orders.OrderTestData.createShop;
import static org.mideto.ezyplatform.admin.host.AdminHostHttp.jsonList;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.service.AdminProductColorService;
import org.mideto.ecommerce.admin.service.AdminProductMaterialMediaService;
import org.mideto.ecommerce.admin.service.AdminProductMaterialService;
import org.mideto.ecommerce.model.ProductColorModel;
import org.mideto.ecommerce.model.ProductMaterialModel;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;

class AdminProductVariantTest {

    @Test
    void sizesAndSizeColorPrices() {
        long productId = createProduct(createShop(), "10");
        String product = "/api/v1/products/" + productId;

        AdminHostHttp.put(product + "/size-names", Map.of("sizeNames", List.of("S", "M", "L")));
        assertEquals(List.of("S", "M", "L"), sizeNames(product));
        AdminHostHttp.put(product + "/size-names", Map.of("sizeNames", List.of("M", "XL")));
        assertEquals(List.of("M", "XL"), sizeNames(product));
        assertEquals(
            Map.of("sizeNames", "invalid"),
            AdminHostHttp.jsonMap(AdminHostHttp.put(product + "/size-names", Map.of("sizeNames", List.of(" "))))
        );

        Map<String, Object> size = Map.of("sizeName", "XXL", "sizeDisplayName", "Double XL", "displayOrder", 0);
        assertEquals(204, AdminHostHttp.post(product + "/sizes/add", size).statusCode());
        assertEquals(List.of("M", "XL", "XXL"), sizeNames(product));
        assertEquals(
            Map.of("sizeName", "duplicated"),
            AdminHostHttp.jsonMap(AdminHostHttp.post(product + "/sizes/add", size))
        );
        assertEquals(
            Map.of("sizeName", "required", "sizeDisplayName", "required"),
            AdminHostHttp.jsonMap(AdminHostHttp.post(product + "/sizes/add", Map.of("sizeName", " ")))
        );
        long sizeId = ids(jsonList(AdminHostHttp.get(product + "/size-names"))).get(2);

        String prices = product + "/size-color-prices?currencyId=" + usdId();
        Map<String, Object> request = Map.of("sizeId", sizeId, "currencyId", usdId(), "originalPrice", 20, "price", 16);
        assertEquals(204, AdminHostHttp.put(product + "/size-color-price", request).statusCode());
        List<Map<String, Object>> stored = jsonList(AdminHostHttp.get(prices));
        assertEquals(1, stored.size());
        assertEquals(20.0, number(stored.get(0).get("discountPercent")));
        assertEquals(4.0, number(stored.get(0).get("discountAmount")));

        request = Map.of("sizeId", sizeId, "currencyId", usdId(), "price", 18);
        AdminHostHttp.put(product + "/size-color-price", request);
        stored = jsonList(AdminHostHttp.get(prices));
        assertEquals(1, stored.size());
        assertEquals(18.0, number(stored.get(0).get("price")));
        assertEquals(
            Map.of("sizeId", "notFound", "colorId", "invalid", "price", "required"),
            AdminHostHttp.jsonMap(
                AdminHostHttp.put(product + "/size-color-price", Map.of("sizeId", Long.MAX_VALUE, "colorId", -1))
            )
        );

        AdminHostHttp.delete("/api/v1/product-size-color-prices/" + stored.get(0).get("id"));
        assertEquals(List.of(), jsonList(AdminHostHttp.get(prices)));
        AdminHostHttp.delete("/api/v1/product-sizes/" + sizeId);
        assertEquals(List.of("M", "XL"), sizeNames(product));
    }

    @Test
    void colorsWithMediasAndPage() {
        long shopId = createShop();
        long productId = createProduct(shopId, "10");
        String product = "/api/v1/products/" + productId;
        Map<String, Object> red = Map.of("colorName", "red", "colorDisplayName", "Red", "colorCode", "#f00");

        assertEquals(204, AdminHostHttp.post(product + "/colors/add", red).statusCode());
        assertEquals(
            Map.of("colorName", "duplicated"),
            AdminHostHttp.jsonMap(AdminHostHttp.post(product + "/colors/add", red))
        );
        assertEquals(
            Map.of("colorName", "required", "colorDisplayName", "required", "colorCode", "required"),
            AdminHostHttp.jsonMap(AdminHostHttp.post(product + "/colors/add", Map.of()))
        );
        assertEquals(404, AdminHostHttp.post("/api/v1/products/" + Long.MAX_VALUE + "/colors/add", red).statusCode());

        long colorId = ids(jsonList(AdminHostHttp.get(product + "/color-names"))).get(0);
        Map<String, Object> darkRed = Map.of(
            "colorName", "red", "colorDisplayName", "Dark red", "colorCode", "#a00", "amount", 4, "limited", true
        );
        assertEquals(204, AdminHostHttp.put(product + "/colors/" + colorId, darkRed).statusCode());
        assertEquals("Dark red", jsonList(AdminHostHttp.get(product + "/color-names")).get(0).get("colorDisplayName"));
        ProductColorModel color = bean(AdminProductColorService.class).getProductColorById(colorId);
        assertEquals(4, color.getAmount().intValue());
        assertTrue(color.isLimited());
        assertEquals(
            "Dark red",
            jsonList(AdminHostHttp.get("/api/v1/shops/" + shopId + "/product-colors/search?keyword=re"))
                .get(0).get("colorDisplayName")
        );

        long mediaId = createMedia();
        AdminHostHttp.put("/api/v1/product-colors/" + colorId + "/medias", Map.of("mediaIds", List.of(mediaId)));
        String page = "/products/" + productId + "/colors/" + colorId;
        HttpResponse<String> response = AdminHostHttp.get(page);
        assertEquals(200, response.statusCode());
        assertTrue(response.body().contains("/images/"));
        assertTrue(response.body().contains("Dark red"));

        AdminHostHttp.delete("/api/v1/product-colors/" + colorId);
        assertEquals(List.of(), jsonList(AdminHostHttp.get(product + "/color-names")));
        assertEquals(Map.of("productColor", "notFound"), AdminHostHttp.jsonMap(AdminHostHttp.get(page)));
    }

    @Test
    void materialsWithMediasAndPage() {
        long shopId = createShop();
        long productId = createProduct(shopId, "10");
        String product = "/api/v1/products/" + productId;
        Map<String, Object> cotton = Map.of("materialName", "cotton", "materialDisplayName", "Cotton");

        assertEquals(204, AdminHostHttp.post(product + "/materials/add", cotton).statusCode());
        assertEquals(
            Map.of("materialName", "duplicated"),
            AdminHostHttp.jsonMap(AdminHostHttp.post(product + "/materials/add", cotton))
        );
        assertEquals(
            Map.of("materialName", "required", "materialDisplayName", "required"),
            AdminHostHttp.jsonMap(AdminHostHttp.post(product + "/materials/add", Map.of()))
        );

        long materialId = ids(jsonList(AdminHostHttp.get(product + "/material-names"))).get(0);
        AdminHostHttp.put(
            product + "/materials/" + materialId,
            Map.of("materialName", "cotton", "materialDisplayName", "Organic cotton", "amount", 7, "limited", true)
        );
        ProductMaterialModel material =
            bean(AdminProductMaterialService.class).getProductMaterialById(materialId);
        assertEquals(7, material.getAmount().intValue());
        assertTrue(material.isLimited());
        assertEquals(
            "Organic cotton",
            jsonList(AdminHostHttp.get("/api/v1/shops/" + shopId + "/product-materials/suggest?keyword=cot"))
                .get(0).get("materialDisplayName")
        );

        long first = createMedia();
        long second = createMedia();
        String medias = "/api/v1/product-materials/" + materialId + "/medias";
        AdminHostHttp.put(medias, Map.of("mediaIds", List.of(first)));
        AdminHostHttp.put(medias + "/" + second, null);
        AdminHostHttp.delete(medias + "/" + first);
        String page = "/products/" + productId + "/materials/" + materialId;
        HttpResponse<String> response = AdminHostHttp.get(page);
        assertEquals(200, response.statusCode());
        assertTrue(response.body().contains("Organic cotton"));
        assertEquals(
            List.of(second),
            bean(AdminProductMaterialMediaService.class).getMediaIdsByMaterialId(materialId)
        );

        AdminHostHttp.delete("/api/v1/product-materials/" + materialId);
        assertEquals(List.of(), jsonList(AdminHostHttp.get(product + "/material-names")));
        assertEquals(404, AdminHostHttp.get(page).statusCode());
    }

    private static List<Object> sizeNames(String product) {
        return jsonList(AdminHostHttp.get(product + "/size-names")).stream()
            .map(it -> it.get("sizeName"))
            .toList();
    }
}
