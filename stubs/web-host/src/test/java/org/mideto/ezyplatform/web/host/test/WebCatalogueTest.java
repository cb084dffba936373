// Tests of the catalogue through the EzyPlatform web host stand-in: a stored product is listed and read back;
// prices, categories, collections and their medias, currencies, countries and their units, shop branch addresses,
// product by code.
package org.mideto.ezyplatform.web.host.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.mideto.ecommerce.entity.AdministrativeUnitStatus;
import org.mideto.ecommerce.entity.CountryStatus;
import org.mideto.ecommerce.entity.ProductCategoryStatus;
import org.mideto.ecommerce.entity.ProductCategoryType;
import org.mideto.ecommerce.entity.ProductStatus;
import org.mideto.ecommerce.entity.ShopBranchStatus;
import org.mideto.ecommerce.model.ProductMediaIdModel;
import org.mideto.ecommerce.model.SaveCountryModel;
import org.mideto.ecommerce.model.SaveDistrictModel;
import org.mideto.ecommerce.model.SaveProductCategoryModel;
import org.mideto.ecommerce.model.SaveProductSizeColorPriceModel;
import org.mideto.ecommerce.model.SaveProvinceModel;
import org.mideto.ecommerce.model.SaveShopBranchDetailsModel;
import org.mideto.ecommerce.model.SaveShopBranchModel;
import org.mideto.ecommerce.model.SaveWardModel;
import org.mideto.ecommerce.web.controller.service.WebShopBranchService;
import org.mideto.ecommerce.web.service.WebCountryService;
import org.mideto.ecommerce.web.service.WebDistrictService;
import org.mideto.ecommerce.web.service.WebProductCategoryProductMediaService;
import org.mideto.ecommerce.web.service.WebProductCategoryProductService;
import org.mideto.ecommerce.web.service.WebProductCategoryService;
import org.mideto.ecommerce.web.service.WebProductService;
import org.mideto.ecommerce.web.service.WebProductSizeColorPriceService;
import org.mideto.ecommerce.web.service.WebProvinceService;
import org.mideto.ecommerce.web.service.WebShopBranchDetailsService;
import org.mideto.ecommerce.web.service.WebWardService;
import org.mideto.ezyplatform.entity.MediaType;
import org.mideto.ezyplatform.model.AddMediaModel;
import org.mideto.ezyplatform.web.service.WebMediaService;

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

    @Test
    public void publishedPricesSizeColorPriceAndProductByCode() {
        long shopId = WebHostTestData.uniqueId();
        long currencyId = WebHostTestData.createCurrency();
        long cheapId = WebHostTestData.createPublishedProduct(WebHostTestData.unique("p"), shopId, currencyId, new BigDecimal("9"));
        WebHostTestData.createPublishedProduct(WebHostTestData.unique("p"), shopId, currencyId, new BigDecimal("100"));
        long draftId = WebHostTestData.createPublishedProduct(WebHostTestData.unique("p"), shopId, currencyId, new BigDecimal("1000"));
        WebHostTestServer.getBean(WebProductService.class).updateProductStatusIfExists(draftId, ProductStatus.DRAFT.toString());

        assertPrice("9", WebHostHttp.get("/api/v1/products/min-published-price?currencyId=" + currencyId, null));
        assertPrice("100", WebHostHttp.get("/api/v1/products/max-published-price?currencyId=" + currencyId, null));

        WebHostTestServer.getBean(WebProductSizeColorPriceService.class).saveProductSizeColorPrice(
            SaveProductSizeColorPriceModel.builder()
                .productId(cheapId).sizeId(3).colorId(4).currencyId(currencyId)
                .price(new BigDecimal("15")).originalPrice(new BigDecimal("15"))
                .build()
        );
        String path = "/api/v1/products/" + cheapId + "/size-color-price?materialId=0&currencyId=" + currencyId;
        assertPrice("15", WebHostHttp.get(path + "&sizeId=3&colorId=4", null));
        assertPrice("9", WebHostHttp.get(path + "&sizeId=3&colorId=5", null));

        WebHostHttp.Response details = WebHostHttp.get("/api/v1/products/" + cheapId + "?currencyId=" + currencyId, null);
        String code = details.json().get("code").asText();
        WebHostHttp.Response byCode = WebHostHttp.get("/api/v1/products/" + code + "/details?currencyId=" + currencyId, null);
        assertEquals(200, byCode.status, byCode.toString());
        assertEquals(cheapId, byCode.json().get("id").asLong(), byCode.toString());
        assertEquals(404, WebHostHttp.get("/api/v1/products/" + WebHostTestData.unique("none") + "/details", null).status);
        assertEquals(404, WebHostHttp.get("/api/v1/products/" + draftId + "?currencyId=" + currencyId, null).status);
    }

    @Test
    public void shownCategoriesAndCollectionMediasAreListed() {
        String keyword = WebHostTestData.unique("cat");
        long categoryId = createCategory(keyword + "-a", ProductCategoryType.CATEGORY, ProductCategoryStatus.SHOW);
        createCategory(keyword + "-b", ProductCategoryType.CATEGORY, ProductCategoryStatus.INACTIVATED);
        long collectionId = createCategory(keyword + "-c", ProductCategoryType.COLLECTION, ProductCategoryStatus.SHOW_ON_MENU);

        JsonNode categories = WebHostHttp.get("/api/v1/categories/product-categories?keyword=" + keyword, null).json().get("items");
        assertEquals(1, categories.size(), categories.toString());
        assertEquals(categoryId, categories.get(0).get("id").asLong(), categories.toString());
        JsonNode byType = WebHostHttp.get("/api/v1/product-categories?type=CATEGORY&keyword=" + keyword, null).json().get("items");
        assertEquals(1, byType.size(), byType.toString());
        JsonNode collections = WebHostHttp.get("/api/v1/product-collections?keyword=" + keyword, null).json().get("items");
        assertEquals(1, collections.size(), collections.toString());
        assertEquals(collectionId, collections.get(0).get("id").asLong(), collections.toString());

        long productId = WebHostTestData.createPublishedProduct(
            WebHostTestData.unique("p"), WebHostTestData.uniqueId(), WebHostTestData.createCurrency(), BigDecimal.ONE
        );
        long mediaId = WebHostTestServer.getBean(WebMediaService.class).addMedia(
            AddMediaModel.builder().mediaType(MediaType.IMAGE).fileName(WebHostTestData.unique("m") + ".png").url("/m.png").build()
        ).getId();
        WebHostTestServer.getBean(WebProductCategoryProductService.class)
            .addProductCategories(collectionId, Collections.singletonList(productId));
        WebHostTestServer.getBean(WebProductCategoryProductMediaService.class).saveCategoryProductMedias(
            collectionId, Collections.singletonList(ProductMediaIdModel.builder().productId(productId).mediaId(mediaId).build())
        );
        WebHostHttp.Response medias = WebHostHttp.get("/api/v1/product-collections/" + collectionId + "/product-medias", null);
        assertEquals(200, medias.status, medias.toString());
        JsonNode items = medias.json().get("items");
        assertEquals(1, items.size(), medias.toString());
        assertEquals(productId, items.get(0).get("productId").asLong(), medias.toString());
        assertEquals(mediaId, items.get(0).get("media").get("id").asLong(), medias.toString());
        assertEquals(404, WebHostHttp.get("/api/v1/product-collections/" + categoryId + "/product-medias", null).status);
    }

    @Test
    public void currenciesDefaultAndFormatAmount() {
        WebHostHttp.Response defaultCurrency = WebHostHttp.get("/api/v1/currencies/default", null);
        assertEquals(200, defaultCurrency.status, defaultCurrency.toString());
        assertEquals("USD", defaultCurrency.json().get("isoCode").asText(), defaultCurrency.toString());

        long currencyId = WebHostTestData.createCurrency();
        WebHostHttp.Response formatted = WebHostHttp.get("/api/v1/currencies/" + currencyId + "/format-amount?amount=1234.5", null);
        assertEquals(200, formatted.status, formatted.toString());
        assertEquals("1,234.5", formatted.json().get("formatted").asText(), formatted.toString());
        assertEquals("$1,234.5", formatted.json().get("formattedWithSymbol").asText(), formatted.toString());
        assertEquals(404, WebHostHttp.get("/api/v1/currencies/" + WebHostTestData.uniqueId() + "/format-amount?amount=1", null).status);
        assertEquals(400, WebHostHttp.get("/api/v1/currencies/" + currencyId + "/format-amount", null).status);
    }

    @Test
    public void addressUnitsAndShopBranchAddress() {
        long[] address = createAddress();
        assertEquals(address[1], WebHostHttp.get("/api/v1/countries/" + address[0] + "/provinces", null).json().get(0).get("id").asLong());
        assertEquals(address[2], WebHostHttp.get("/api/v1/provinces/" + address[1] + "/districts", null).json().get(0).get("id").asLong());
        assertEquals(address[3], WebHostHttp.get("/api/v1/districts/" + address[2] + "/wards", null).json().get(0).get("id").asLong());

        long branchId = WebHostTestServer.getBean(WebShopBranchService.class).addBranch(
            SaveShopBranchModel.builder()
                .shopId(WebHostTestData.uniqueId()).branchName("Branch").branchAddress("2 Main Street")
                .status(ShopBranchStatus.ACTIVATED).build()
        );
        WebHostTestServer.getBean(WebShopBranchDetailsService.class).saveShopBranchDetails(
            SaveShopBranchDetailsModel.builder()
                .shopBranchId(branchId).countryId(address[0]).provinceId(address[1]).districtId(address[2]).wardId(address[3])
                .build()
        );
        WebHostHttp.Response addresses = WebHostHttp.get("/api/v1/shop-branch-addresses?shopBranchIds=" + branchId, null);
        assertEquals(200, addresses.status, addresses.toString());
        assertEquals(branchId, addresses.json().get(0).get("id").asLong(), addresses.toString());
        assertEquals(
            "2 Main Street, Ward, District, Province, Land",
            addresses.json().get(0).get("address").asText(), addresses.toString()
        );
    }

    // country, province, district, ward ids (named Land, Province, District, Ward)
    static long[] createAddress() {
        String code = WebHostTestData.unique("C");
        long countryId = WebHostTestServer.getBean(WebCountryService.class).addCountry(
            SaveCountryModel.builder().code(code).localName("Land").internationalName(code)
                .currencyIsoCode("USD").status(CountryStatus.ACTIVATED).build()
        );
        long provinceId = WebHostTestServer.getBean(WebProvinceService.class).addProvince(
            SaveProvinceModel.builder().countryId(countryId).code(code).type("province").displayName("Province")
                .status(AdministrativeUnitStatus.ACTIVATED).build()
        );
        long districtId = WebHostTestServer.getBean(WebDistrictService.class).addDistrict(
            SaveDistrictModel.builder().countryId(countryId).provinceId(provinceId).code(code).type("district")
                .displayName("District").status(AdministrativeUnitStatus.ACTIVATED).build()
        );
        long wardId = WebHostTestServer.getBean(WebWardService.class).addWard(
            SaveWardModel.builder().countryId(countryId).provinceId(provinceId).districtId(districtId).type("ward")
                .displayName("Ward").status(AdministrativeUnitStatus.ACTIVATED).build()
        );
        return new long[] {countryId, provinceId, districtId, wardId};
    }

    private static long createCategory(String name, ProductCategoryType type, ProductCategoryStatus status) {
        return WebHostTestServer.getBean(WebProductCategoryService.class).addCategory(
            SaveProductCategoryModel.builder()
                .name(name).displayName(name).type(type.toString()).status(status.toString()).build()
        );
    }

    private static void assertPrice(String expected, WebHostHttp.Response response) {
        assertEquals(200, response.status, response.toString());
        assertEquals(0, new BigDecimal(expected).compareTo(new BigDecimal(response.json().get("price").asText())), response.toString());
    }
}
