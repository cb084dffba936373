// Products: a product is added, listed, exported, edited and shown through the admin API and pages;
// the rules it rests on: validation, statuses, discounts, prices by code, sorting and search,
// medias, metadata, descriptions and books.
package org.mideto.ecommerce.test.catalog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.createMedia;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.createProduct;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.ids;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.items;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.number;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.usdId;
import static org.mideto.ecommerce.test.orders.OrderTestData.createShop;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;
import static org.mideto.ezyplatform.admin.host.AdminHostHttp.jsonList;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.service.AdminProductBookService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProductMediaService;
import org.mideto.ecommerce.admin.service.AdminProductMetaService;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;

class AdminProductTest {

    @Test
    @SuppressWarnings("unchecked")
    void addListExportEditAndShowProduct() {
        long shopId = createShop();
        String code = unique("cat-");
        Map<String, Object> request = CatalogTestData.productRequest(shopId, code, "12.50");
        request.put("originalPrice", "15");
        request.put("weightInGram", 250);
        long productId = AdminHostHttp.addedId(AdminHostHttp.post("/api/v1/products/add", request));

        List<Map<String, Object>> listed = items(AdminHostHttp.get("/api/v1/products?shopId=" + shopId));
        assertEquals(List.of(productId), ids(listed));
        Map<String, Object> product = listed.get(0);
        assertEquals(code, product.get("productCode"));
        assertEquals("PUBLISHED", product.get("status"));
        assertEquals(12.5, number(product.get("price")));
        assertEquals(15.0, number(product.get("originalPrice")));
        assertEquals(16.66, number(product.get("discountPercent")));

        Map<String, Object> exported = items(
            AdminHostHttp.get("/api/v1/products/export?currencyId=" + usdId() + "&productIds=" + productId)
        ).get(0);
        assertEquals("12.50", exported.get("formattedPrice"));
        assertEquals(
            250.0,
            number(((Map<String, Object>) exported.get("deliverableProduct")).get("weightInGram"))
        );

        request.put("productName", "Renamed " + code);
        request.put("price", "20");
        request.remove("originalPrice");
        assertEquals(204, AdminHostHttp.put("/api/v1/products/" + productId, request).statusCode());
        Map<String, Object> price = AdminHostHttp.jsonMap(
            AdminHostHttp.get("/api/v1/products/" + productId + "/price?currencyId=" + usdId())
        );
        assertEquals(20.0, number(price.get("price")));
        assertNull(price.get("originalPrice"));
        assertTrue(bean(AdminProductMetaService.class)
            .getMetaListByProductIdAndMetaKeys(productId, List.of("slug")).stream()
            .anyMatch(meta -> meta.getMetaValue().startsWith("renamed-")));

        for (String page : new String[] {"/products/" + productId, "/products/" + productId + "/edit"}) {
            HttpResponse<String> response = AdminHostHttp.get(page);
            assertEquals(200, response.statusCode(), page);
            assertTrue(response.body().contains("Renamed " + code), page);
        }
        assertTrue(AdminHostHttp.get("/products/add").body().contains("selected=\"selected\">USD</option>"));
        assertTrue(AdminHostHttp.get("/products?status=PUBLISHED").body().contains("<td>USD</td>"));
    }

    @Test
    void invalidProductAndUnknownIdGetTheCodesErrors() {
        HttpResponse<String> empty = AdminHostHttp.post("/api/v1/products/add", Map.of());
        assertEquals(400, empty.statusCode());
        assertEquals(
            Map.of(
                "addProductName", "required",
                "addProductCode", "required",
                "addProductAmount", "required",
                "addProductPrice", "required",
                "addProductCurrency", "invalid",
                "addProductShop", "invalid"
            ),
            AdminHostHttp.jsonMap(empty)
        );

        Map<String, Object> request = CatalogTestData.productRequest(Long.MAX_VALUE, unique("cat-"), "1");
        request.put("currencyId", Long.MAX_VALUE);
        request.put("soldAmount", 11);
        assertEquals(
            Map.of(
                "addProductShop", "notFound",
                "addProductCurrency", "notFound",
                "addProductSoldAmount", "invalid"
            ),
            AdminHostHttp.jsonMap(AdminHostHttp.post("/api/v1/products/add", request))
        );

        HttpResponse<String> unknown = AdminHostHttp.put(
            "/api/v1/products/" + Long.MAX_VALUE,
            CatalogTestData.productRequest(createShop(), unique("cat-"), "1")
        );
        assertEquals(404, unknown.statusCode());
        assertEquals(Map.of("product", "notFound"), AdminHostHttp.jsonMap(unknown));
        assertEquals(404, AdminHostHttp.get("/products/" + Long.MAX_VALUE).statusCode());
        assertEquals(404, AdminHostHttp.get("/products/" + Long.MAX_VALUE + "/book").statusCode());
    }

    @Test
    void statusChangesFilterTheList() {
        long shopId = createShop();
        long first = createProduct(shopId, "1");
        long second = createProduct(shopId, "2");
        String list = "/api/v1/products?shopId=" + shopId + "&status=";

        AdminHostHttp.put("/api/v1/products/draft?productIds=" + first, null);
        assertEquals(List.of(first), ids(items(AdminHostHttp.get(list + "DRAFT"))));
        assertEquals(List.of(second), ids(items(AdminHostHttp.get(list + "PUBLISHED"))));

        String both = "?productIds=" + first + "," + second;
        String[][] changes = {
            {"archive", "ARCHIVED"},
            {"coming-soon", "COMING_SOON"},
            {"stop-selling", "STOP_SELLING"},
            {"publish", "PUBLISHED"},
        };
        for (String[] change : changes) {
            assertEquals(204, AdminHostHttp.put("/api/v1/products/" + change[0] + both, null).statusCode());
            assertEquals(List.of(second, first), ids(items(AdminHostHttp.get(list + change[1]))), change[1]);
        }

        AdminHostHttp.delete("/api/v1/products?productIds=" + first);
        AdminHostHttp.delete("/api/v1/products/" + second);
        assertEquals(List.of(second, first), ids(items(AdminHostHttp.get(list + "DELETED"))));
        assertEquals(List.of(), ids(items(AdminHostHttp.get(list + "PUBLISHED"))));
    }

    @Test
    void discountsAndPricesByCodeAreComputed() {
        long shopId = createShop();
        String code = unique("cat-");
        long productId = AdminHostHttp.addedId(
            AdminHostHttp.post("/api/v1/products/add", CatalogTestData.productRequest(shopId, code, "20"))
        );
        String priceUrl = "/api/v1/products/" + productId + "/price?currencyId=";

        String discount = "/api/v1/products/discount?productIds=" + productId;
        assertEquals(204, AdminHostHttp.put(discount, Map.of("discountPercent", 25)).statusCode());
        Map<String, Object> price = AdminHostHttp.jsonMap(AdminHostHttp.get(priceUrl + usdId()));
        assertEquals(15.0, number(price.get("price")));
        assertEquals(20.0, number(price.get("originalPrice")));
        assertEquals(5.0, number(price.get("discountAmount")));
        assertEquals(
            Map.of("discountPercent", "invalid"),
            AdminHostHttp.jsonMap(AdminHostHttp.put(discount, Map.of("discountPercent", 120)))
        );
        assertEquals(
            Map.of("discountPercent", "required"),
            AdminHostHttp.jsonMap(AdminHostHttp.put(discount, Map.of()))
        );

        AdminHostHttp.put("/api/v1/products/cancel-discount?productIds=" + productId, null);
        price = AdminHostHttp.jsonMap(AdminHostHttp.get(priceUrl + usdId()));
        assertEquals(20.0, number(price.get("price")));
        assertNull(price.get("originalPrice"));

        Map<String, Object> eurPrice = Map.of(
            "productCode", code,
            "currencyIsoCode", "EUR",
            "originalPrice", 20,
            "price", 18
        );
        assertEquals(
            204,
            AdminHostHttp.put("/api/v1/products/prices", Map.of("productPrices", List.of(eurPrice))).statusCode()
        );
        long eurId = bean(AdminProductCurrencyService.class).getCurrencyByIsoCode("EUR").getId();
        price = AdminHostHttp.jsonMap(AdminHostHttp.get(priceUrl + eurId));
        assertEquals(18.0, number(price.get("price")));
        assertEquals(10.0, number(price.get("discountPercent")));
        assertEquals(
            Map.of("productPrices", "required"),
            AdminHostHttp.jsonMap(AdminHostHttp.put("/api/v1/products/prices", Map.of("productPrices", List.of())))
        );
    }

    @Test
    void sortOrdersPagesAndSearch() {
        long shopId = createShop();
        long cheap = createProduct(shopId, "5");
        long dear = createProduct(shopId, "30");
        long middle = createProduct(shopId, "12");
        String list = "/api/v1/products?shopId=" + shopId;

        assertEquals(List.of(middle, dear, cheap), ids(items(AdminHostHttp.get(list))));
        assertEquals(
            List.of(cheap, middle, dear),
            ids(items(AdminHostHttp.get(list + "&sortOrder=PRICE_ASC_ID_ASC")))
        );
        assertEquals(
            List.of(dear, middle, cheap),
            ids(items(AdminHostHttp.get(list + "&sortOrder=PRICE_DESC_ID_DESC")))
        );

        Map<String, Object> firstPage = AdminHostHttp.jsonMap(AdminHostHttp.get(list + "&limit=2"));
        @SuppressWarnings("unchecked")
        String next = ((Map<String, String>) firstPage.get("pageToken")).get("next");
        assertEquals(List.of(cheap), ids(items(AdminHostHttp.get(list + "&limit=2&nextPageToken=" + next))));

        Map<String, Object> product = items(AdminHostHttp.get(list + "&sortOrder=ID_DESC")).get(1);
        String code = (String) product.get("productCode");
        assertEquals(List.of(dear), ids(items(AdminHostHttp.get(list + "&keyword=" + code))));
    }

    @Test
    void mediasAndMetadataAreStored() {
        long productId = createProduct(createShop(), "3");
        long first = createMedia();
        long second = createMedia();
        String medias = "/api/v1/products/" + productId + "/medias";
        AdminProductMediaService mediaService = bean(AdminProductMediaService.class);

        AdminHostHttp.put(medias, Map.of("mediaIds", List.of(first, second)));
        assertEquals(List.of(first, second), mediaService.getMediaIdsByProductId(productId));
        AdminHostHttp.delete(medias + "/" + first);
        assertEquals(List.of(second), mediaService.getMediaIdsByProductId(productId));
        AdminHostHttp.put(medias + "/" + first, null);
        assertEquals(List.of(second, first), mediaService.getMediaIdsByProductId(productId));

        String metadata = "/api/v1/products/" + productId + "/metadata";
        AdminHostHttp.put(metadata, Map.of("name", "policy", "value", "v1", "textValue", "<p>one</p>"));
        AdminHostHttp.put(metadata, Map.of("name", "policy", "value", "v2", "textValue", "<p>two</p>"));
        List<Map<String, Object>> stored =
            jsonList(AdminHostHttp.get(metadata + "-list"));
        assertEquals(1, stored.size());
        assertEquals("v2", stored.get(0).get("metaValue"));
        assertEquals("<p>two</p>", stored.get(0).get("metaTextValue"));
        AdminHostHttp.delete("/api/v1/product-metadata/" + stored.get(0).get("id"));
        assertEquals(List.of(), jsonList(AdminHostHttp.get(metadata + "-list")));
    }

    @Test
    void descriptionsAndBookAreStored() {
        long productId = createProduct(createShop(), "3");
        String description = "/api/v1/products/" + productId + "/description";
        AdminHostHttp.put(description, Map.of("description", "<p>plain</p>", "contentType", "HTML"));
        AdminHostHttp.put(
            description,
            Map.of("language", "vi", "productName", "San pham", "description", "<p>vi</p>", "contentType", "HTML")
        );
        Map<String, Object> vi = AdminHostHttp.jsonMap(AdminHostHttp.get(description + "?i18n_lang=vi"));
        assertEquals("San pham", vi.get("productName"));
        assertEquals("<p>vi</p>", vi.get("description"));
        assertEquals("<p>plain</p>", AdminHostHttp.jsonMap(AdminHostHttp.get(description)).get("description"));

        String book = "/api/v1/products/" + productId + "/book";
        Map<String, Object> request = Map.of(
            "author", "Jane Writer",
            "bookType", "PAPER_BOOK",
            "coverType", "HARDCOVER",
            "pages", 321
        );
        assertEquals(204, AdminHostHttp.put(book, request).statusCode());
        HttpResponse<String> page = AdminHostHttp.get("/products/" + productId + "/book");
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains("Jane Writer"));
        assertTrue(AdminHostHttp.get("/products/" + productId + "/book/edit").body().contains("Jane Writer"));
        assertEquals(
            Map.of("author", "required", "pages", "invalid"),
            AdminHostHttp.jsonMap(AdminHostHttp.put(book, Map.of("author", " ", "pages", -1)))
        );
        AdminHostHttp.delete(book);
        assertNull(bean(AdminProductBookService.class).getProductBookById(productId));
    }
}
