// Product categories: a category is added, read, edited, translated, listed, linked to parents, children,
// products and medias, shown on its pages and deleted, through the admin API and pages.
package org.mideto.ecommerce.test.catalog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.createMedia;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.createProduct;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.ids;
import static org.mideto.ecommerce.test.catalog.CatalogTestData.items;
import static org.mideto.ecommerce.test.orders.OrderTestData.createShop;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;
import static org.mideto.ezyplatform.admin.host.AdminHostHttp.addedId;
import static org.mideto.ezyplatform.admin.host.AdminHostHttp.jsonList;
import static org.mideto.ezyplatform.admin.host.AdminHostTestStarter.bean;

import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.admin.service.AdminProductCategoryMediaService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryProductMediaService;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;

class AdminProductCategoryTest {

    private static final String CATEGORIES = "/api/v1/product-categories";

    @Test
    void addReadEditTranslateListAndDeleteCategory() {
        String name = unique("cat-category-");
        long id = createCategory(name, "COLLECTION");
        Map<String, Object> stored = AdminHostHttp.jsonMap(AdminHostHttp.get(CATEGORIES + "/" + id));
        assertEquals(name, stored.get("name"));
        assertEquals("Display " + name, stored.get("displayName"));
        assertEquals("COLLECTION", stored.get("type"));

        Map<String, Object> edit = request(name, "COLLECTION");
        edit.put("displayName", "Edited " + name);
        edit.put("status", "SHOW");
        edit.put("description", "d".repeat(300));
        assertEquals(204, AdminHostHttp.put(CATEGORIES + "/" + id, edit).statusCode());
        edit.put("language", "vi");
        edit.put("displayName", "Danh muc " + name);
        AdminHostHttp.put(CATEGORIES + "/" + id, edit);
        stored = AdminHostHttp.jsonMap(AdminHostHttp.get(CATEGORIES + "/" + id));
        assertEquals("Edited " + name, stored.get("displayName"));
        assertEquals("SHOW", stored.get("status"));
        assertEquals("d".repeat(300), stored.get("description"));
        assertEquals(
            "Danh muc " + name,
            AdminHostHttp.jsonMap(AdminHostHttp.get(CATEGORIES + "/" + id + "/i18n?i18n_lang=vi")).get("displayName")
        );
        AdminHostHttp.put(
            CATEGORIES + "/" + id + "/i18n",
            Map.of("language", "en", "displayName", "English " + name, "description", "e".repeat(300))
        );
        assertEquals(
            "e".repeat(300),
            AdminHostHttp.jsonMap(AdminHostHttp.get(CATEGORIES + "/" + id + "/i18n?i18n_lang=en")).get("description")
        );

        assertEquals(List.of(id), ids(items(AdminHostHttp.get(CATEGORIES + "?type=COLLECTION&keyword=" + name))));
        assertEquals(List.of(), ids(items(AdminHostHttp.get(CATEGORIES + "?type=CATEGORY&keyword=" + name))));
        assertEquals(List.of(id), ids(jsonList(AdminHostHttp.get(CATEGORIES + "/suggest?keyword=" + name))));

        for (String page : new String[] {"/product-categories/" + id, "/product-categories/" + id + "/edit"}) {
            HttpResponse<String> response = AdminHostHttp.get(page);
            assertEquals(200, response.statusCode(), page);
            assertTrue(response.body().contains("Edited " + name), page);
        }
        assertTrue(
            AdminHostHttp.get("/product-categories?type=COLLECTION").body()
                .contains("selected=\"selected\">COLLECTION</option>")
        );
        assertTrue(AdminHostHttp.get("/product-categories/add").body().contains(">COLLECTION</option>"));

        assertEquals(204, AdminHostHttp.delete(CATEGORIES + "/" + id).statusCode());
        assertEquals(404, AdminHostHttp.get(CATEGORIES + "/" + id).statusCode());
        assertEquals(404, AdminHostHttp.get("/product-categories/" + id).statusCode());
    }

    @Test
    void invalidCategoriesGetTheCodesErrors() {
        String name = unique("cat-category-");
        long id = createCategory(name, "CATEGORY");
        assertEquals(
            Map.of("addCategoryName", "duplicated", "addCategoryDisplayName", "duplicated"),
            AdminHostHttp.jsonMap(AdminHostHttp.post(CATEGORIES + "/add", request(name, "CATEGORY")))
        );
        assertEquals(
            Map.of("addCategoryName", "tooShort", "addCategoryDisplayName", "required"),
            AdminHostHttp.jsonMap(AdminHostHttp.post(CATEGORIES + "/add", Map.of("name", "ab")))
        );
        Map<String, Object> tooLong = request(unique("cat-category-"), "CATEGORY");
        tooLong.put("description", "d".repeat(12_001));
        assertEquals(
            Map.of("addCategoryDescription", "overLength"),
            AdminHostHttp.jsonMap(AdminHostHttp.post(CATEGORIES + "/add", tooLong))
        );
        long other = createCategory(unique("cat-category-"), "CATEGORY");
        assertEquals(
            Map.of("editCategoryName", "duplicated"),
            AdminHostHttp.jsonMap(
                AdminHostHttp.put(CATEGORIES + "/" + other, Map.of("name", name, "displayName", unique("Other ")))
            )
        );
        assertEquals(
            Map.of("parentId", "duplicated"),
            AdminHostHttp.jsonMap(AdminHostHttp.put(CATEGORIES + "/" + id + "/parents/" + id, Map.of()))
        );
        assertEquals(
            Map.of("category", "notFound"),
            AdminHostHttp.jsonMap(AdminHostHttp.get(CATEGORIES + "/" + Long.MAX_VALUE))
        );
    }

    @Test
    void parentsChildrenProductsAndMedias() {
        long parent = createCategory(unique("cat-parent-"), "CATEGORY");
        long child = createCategory(unique("cat-child-"), "CATEGORY");
        AdminHostHttp.put(CATEGORIES + "/" + child + "/parents/" + parent, Map.of("displayOrder", 2));
        assertEquals(List.of(parent), ids(jsonList(AdminHostHttp.get(CATEGORIES + "/" + child + "/parent-names"))));
        AdminHostHttp.delete(CATEGORIES + "/" + parent + "/children/" + child);
        assertEquals(List.of(), ids(jsonList(AdminHostHttp.get(CATEGORIES + "/" + parent + "/child-names"))));
        AdminHostHttp.put(CATEGORIES + "/" + parent + "/children/" + child, Map.of("displayOrder", 1));
        assertEquals(List.of(child), ids(jsonList(AdminHostHttp.get(CATEGORIES + "/" + parent + "/child-names"))));

        long shopId = createShop();
        long first = createProduct(shopId, "1");
        long second = createProduct(shopId, "2");
        AdminHostHttp.post(CATEGORIES + "/" + parent + "/products/add?productIds=" + first + "," + second, null);
        AdminHostHttp.post(CATEGORIES + "/" + child + "/products/" + first + "/add", null);
        assertEquals(
            List.of(second, first),
            ids(items(AdminHostHttp.get("/api/v1/products?inclusiveCategoryId=" + parent)))
        );
        assertEquals(
            List.of(second),
            ids(items(AdminHostHttp.get("/api/v1/products?shopId=" + shopId + "&exclusiveCategoryId=" + child)))
        );
        assertEquals(
            List.of(parent, child).stream().sorted().toList(),
            ids(jsonList(AdminHostHttp.get("/api/v1/products/" + first + "/category-names"))).stream().sorted().toList()
        );

        long media = createMedia();
        AdminHostHttp.put("/api/v1/products/" + first + "/medias", Map.of("mediaIds", List.of(media)));
        AdminHostHttp.put(CATEGORIES + "/" + parent + "/medias", Map.of("mediaIds", List.of(media)));
        assertEquals(List.of(media), bean(AdminProductCategoryMediaService.class).getMediaIdsByCategoryId(parent));
        AdminHostHttp.put(
            CATEGORIES + "/" + parent + "/product-medias",
            Map.of("productMediaIds", List.of(Map.of("productId", first, "mediaId", media)))
        );
        assertEquals(1, productMediaCount(parent, first, media));
        String page = AdminHostHttp.get("/product-categories/" + parent).body();
        assertTrue(page.contains("<td>false</td>") && !page.contains("<td>true</td>"), page);

        AdminHostHttp.delete(CATEGORIES + "/" + parent + "/products?productIds=" + first);
        assertEquals(List.of(second), ids(items(AdminHostHttp.get("/api/v1/products?inclusiveCategoryId=" + parent))));
        assertEquals(0, productMediaCount(parent, first, media));
        AdminHostHttp.delete(CATEGORIES + "/" + parent + "/medias/" + media);
        assertEquals(List.of(), bean(AdminProductCategoryMediaService.class).getMediaIdsByCategoryId(parent));
    }

    private static int productMediaCount(long categoryId, long productId, long mediaId) {
        return bean(AdminProductCategoryProductMediaService.class)
            .getProductCategoryProductMediasByProductIdsAndMediaIds(categoryId, List.of(productId), List.of(mediaId))
            .size();
    }

    private static long createCategory(String name, String type) {
        return addedId(AdminHostHttp.post(CATEGORIES + "/add", request(name, type)));
    }

    private static Map<String, Object> request(String name, String type) {
        Map<String, Object> request = new HashMap<>();
        request.put("name", name);
        request.put("displayName", "Display " + name);
        request.put("type", type);
        request.put("status", "ACTIVATED");
        return request;
    }
}
