// Product tags: a tag is added, renamed, listed, given products, shown on its pages and deleted,
// through the admin API and pages.
package org.mideto.ecommerce.test.catalog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.createProduct;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.ids;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.items;
import static org.mideto.ecommerce.test.orders.OrderTestData.createShop;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;
import static org.mideto.ezyplatform.admin.host.AdminHostHttp.addedId;
import static org.mideto.ezyplatform.admin.host.AdminHostHttp.jsonList;

import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;

class AdminProductTagTest {

    private static final String TAGS = "/api/v1/product-tags";

    @Test
    void addRenameListTagProductsAndDelete() {
        String name = unique("cat-tag-");
        long tagId = addedId(AdminHostHttp.post(TAGS + "/add", Map.of("name", name)));
        assertEquals(204, AdminHostHttp.put(TAGS + "/" + tagId, Map.of("name", name + "-b")).statusCode());
        List<Map<String, Object>> listed = items(AdminHostHttp.get(TAGS + "?keyword=" + name));
        assertEquals(List.of(tagId), ids(listed));
        assertEquals(name + "-b", listed.get(0).get("name"));
        assertEquals(List.of(tagId), ids(jsonList(AdminHostHttp.get(TAGS + "/search?keyword=" + name))));

        long shopId = createShop();
        long first = createProduct(shopId, "1");
        long second = createProduct(shopId, "2");
        AdminHostHttp.post(TAGS + "/" + tagId + "/products/add?productIds=" + first + "," + second, null);
        assertEquals(List.of(second, first), ids(items(AdminHostHttp.get("/api/v1/products?inclusiveTagId=" + tagId))));
        long otherTagId = addedId(AdminHostHttp.post(TAGS + "/add", Map.of("name", unique("cat-tag-"))));
        AdminHostHttp.post(TAGS + "/" + otherTagId + "/products/add?productIds=" + second, null);
        assertEquals(
            List.of(first),
            ids(items(AdminHostHttp.get("/api/v1/products?inclusiveTagId=" + tagId + "&exclusiveTagId=" + otherTagId)))
        );
        assertEquals(List.of(tagId), ids(jsonList(AdminHostHttp.get("/api/v1/products/" + first + "/tag-names"))));
        AdminHostHttp.delete(TAGS + "/" + tagId + "/products/" + second);
        assertEquals(
            List.of(second),
            ids(items(AdminHostHttp.get("/api/v1/products?shopId=" + shopId + "&exclusiveTagId=" + tagId)))
        );

        HttpResponse<String> page = AdminHostHttp.get("/product-tags/" + tagId);
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains(name + "-b"));
        assertTrue(AdminHostHttp.get("/product-tags").body().contains("Add new tag"));

        AdminHostHttp.delete(TAGS + "/" + tagId);
        assertEquals(List.of(), ids(items(AdminHostHttp.get(TAGS + "?keyword=" + name))));
        assertEquals(List.of(), ids(jsonList(AdminHostHttp.get("/api/v1/products/" + first + "/tag-names"))));
    }

    @Test
    void tagByNameOnAProductAndTheCodesErrors() {
        long productId = createProduct(createShop(), "1");
        String name = unique("cat-tag-");
        Map<String, Object> request = Map.of("tagName", name, "productId", productId);
        long tagId = ((Number) AdminHostHttp.jsonMap(AdminHostHttp.post(TAGS + "/add-tag-product", request))
            .get("tagId")).longValue();
        assertEquals(
            tagId,
            ((Number) AdminHostHttp.jsonMap(AdminHostHttp.post(TAGS + "/add-tag-product", request))
                .get("tagId")).longValue()
        );
        assertEquals(List.of(tagId), ids(jsonList(AdminHostHttp.get("/api/v1/products/" + productId + "/tag-names"))));
        assertEquals(List.of(productId), ids(items(AdminHostHttp.get("/api/v1/products?inclusiveTagNamePriority=" + name))));

        assertEquals(
            Map.of("tagName", "required"),
            AdminHostHttp.jsonMap(AdminHostHttp.post(TAGS + "/add-tag-product", Map.of("tagName", " ")))
        );
        assertEquals(
            Map.of("addTagName", "duplicated"),
            AdminHostHttp.jsonMap(AdminHostHttp.post(TAGS + "/add", Map.of("name", name)))
        );
        assertEquals(
            Map.of("addTagName", "required"),
            AdminHostHttp.jsonMap(AdminHostHttp.post(TAGS + "/add", Map.of("name", "")))
        );
        assertEquals(
            Map.of("tag", "notFound"),
            AdminHostHttp.jsonMap(AdminHostHttp.put(TAGS + "/" + Long.MAX_VALUE, Map.of("name", name)))
        );

        AdminHostHttp.delete(TAGS + "?tagIds=" + tagId);
        assertEquals(List.of(), ids(jsonList(AdminHostHttp.get("/api/v1/products/" + productId + "/tag-names"))));
    }
}
