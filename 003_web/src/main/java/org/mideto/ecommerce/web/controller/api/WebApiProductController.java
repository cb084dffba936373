/*
 * Serves the public product catalogue over GET: a filtered, paged product list and the details of
 * one product, found by id or by code. Each handler resolves a currency from currencyId with
 * getCurrencyByIdOrDefault. It limits products to the statuses from getValidProductStatuses and
 * passes the request language, filters and currency to WebProductControllerService, which builds
 * the responses. The list handler validates the page size and keyword first. It then builds a
 * product filter and a price filter from the same query parameters, so both narrow the same set of
 * products.
 */
package org.mideto.ecommerce.web.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.mideto.ecommerce.entity.ProductStatus;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.pagination.DefaultProductFilter;
import org.mideto.ecommerce.pagination.DefaultProductPriceFilter;
import org.mideto.ecommerce.web.controller.service.WebProductControllerService;
import org.mideto.ecommerce.web.response.WebProductDetailsResponse;
import org.mideto.ecommerce.web.response.WebProductResponse;
import org.mideto.ecommerce.web.service.WebProductCurrencyService;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.util.HttpRequests;
import org.mideto.ezyplatform.util.Keywords;
import org.mideto.ezyplatform.util.StringConverters;
import org.mideto.ezyplatform.web.validator.WebCommonValidator;

@Api
@SuppressWarnings({
    "checkstyle:ClassFanOutComplexity",
    "checkstyle:LineLength",
    "checkstyle:LocalFinalVariableName"
})
public class WebApiProductController {

    @EzyAutoBind
    protected WebProductCurrencyService productCurrencyService;
    @EzyAutoBind
    protected WebProductControllerService productControllerService;
    @EzyAutoBind
    protected WebCommonValidator commonValidator;

    // The object-typed query parameters go into the filter builders exactly as received. Only
    // currencyId, lastPage and limit are primitives, and limit defaults to 30 when the parameter
    // is omitted.
    @DoGet("/products")
    public PaginationModel<WebProductResponse> productsGet(
        HttpServletRequest request,
        @RequestParam("shopId") Long shopId,
        @RequestParam("sortOrder") String sortOrder,
        @RequestParam("keyword") String keyword,
        @RequestParam("categoryId") Long categoryId,
        @RequestParam("tagId") Long tagId,
        @RequestParam("currencyId") long currencyId,
        @RequestParam("priceGte") BigDecimal priceGte,
        @RequestParam("priceLte") BigDecimal priceLte,
        @RequestParam("discountPercentGt") BigDecimal discountPercentGt,
        @RequestParam("createdAtGte") LocalDateTime createdAtGte,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        // Validation comes before any lookup, so a rejected limit or keyword ends the request
        // before the currency or any products are fetched.
        commonValidator.validatePageSize(limit);
        commonValidator.validateSearchKeyword(keyword);
        // The id of this resolved currency feeds the price filter, not the raw currencyId. The
        // same model is passed to every pagination call below.
        ProductCurrencyModel currency =
            productCurrencyService.getCurrencyByIdOrDefault(currencyId);
        // Computed once, so the product filter and the price filter carry the same status set.
        Set<String> productStatuses = getValidProductStatuses();
        // Left unbuilt here because the keyword branch adds keyword or keywords before building
        // it. The blank-keyword branch builds it with no keyword at all.
        DefaultProductFilter.Builder productFilterBuilder =
            DefaultProductFilter
                .builder()
                .shopId(shopId)
                .statuses(productStatuses)
                .inclusiveCategoryId(categoryId)
                .inclusiveTagId(tagId)
                .priceGte(priceGte)
                .priceLte(priceLte)
                .discountPercentGt(discountPercentGt)
                .createdAtGte(createdAtGte);
        // Mirrors the product filter's shop, category, tag, price, discount, status and
        // creation-date criteria and adds the resolved currency's id. It has no keyword, so one
        // instance serves every pagination call below.
        DefaultProductPriceFilter productPriceFilter =
            DefaultProductPriceFilter
                .builder()
                .shopId(shopId)
                .inclusiveCategoryId(categoryId)
                .inclusiveTagId(tagId)
                .currencyId(currency.getId())
                .priceGte(priceGte)
                .priceLte(priceLte)
                .discountPercentGt(discountPercentGt)
                .productStatuses(productStatuses)
                .productCreatedAtGte(createdAtGte)
                .build();
        PaginationModel<WebProductResponse> pagination;
        // A keyword that is null, empty or only whitespace counts as blank, so no keyword matching
        // is applied.
        if (EzyStrings.isBlank(keyword)) {
            pagination = productControllerService.getWebProductPagination(
                HttpRequests.getLanguage(request),
                productFilterBuilder.build(),
                productPriceFilter,
                sortOrder,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit,
                currency
            );
        } else {
            // First attempt, with the whole keyword trimmed as one string, so "  red shoes " is
            // matched as "red shoes".
            pagination = productControllerService.getWebProductPagination(
                HttpRequests.getLanguage(request),
                productFilterBuilder
                    .keyword(StringConverters.trimOrNull(keyword))
                    .build(),
                productPriceFilter,
                sortOrder,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit,
                currency
            );
            // The fallback runs only when the first attempt returns a count of zero. A page with
            // any match is returned as it is.
            if (pagination.getCount() == 0) {
                // The retry reuses the same builder with keywords from Keywords.toKeywords on the
                // raw keyword, flag true. Sort order, paging tokens, lastPage and limit are the
                // same as in the first attempt.
                pagination = productControllerService.getWebProductPagination(
                    HttpRequests.getLanguage(request),
                    productFilterBuilder
                        .keywords(Keywords.toKeywords(keyword, true))
                        .build(),
                    productPriceFilter,
                    sortOrder,
                    nextPageToken,
                    prevPageToken,
                    lastPage,
                    limit,
                    currency
                );
            }
        }
        return pagination;
    }

    // Returns one product's details only when the service finds it with a status in
    // getValidProductStatuses. It uses the request language and the resolved currency.
    @DoGet("/products/{id}")
    public WebProductDetailsResponse productsIdGet(
        HttpServletRequest request,
        @PathVariable long productId,
        @RequestParam("currencyId") long currencyId
    ) {
        ProductCurrencyModel currency =
            productCurrencyService.getCurrencyByIdOrDefault(currencyId);
        return productControllerService.getProductDetailsByIdAndStatuses(
            productId,
            getValidProductStatuses(),
            HttpRequests.getLanguage(request),
            currency
        );
    }

    // Same lookup as by id, keyed by product code instead.
    @DoGet("/products/{code}/details")
    public WebProductDetailsResponse productsCodeDetailsGet(
        HttpServletRequest request,
        @PathVariable String productCode,
        @RequestParam("currencyId") long currencyId
    ) {
        ProductCurrencyModel currency =
            productCurrencyService.getCurrencyByIdOrDefault(currencyId);
        return productControllerService.getProductDetailsByCodeAndStatuses(
            productCode,
            getValidProductStatuses(),
            HttpRequests.getLanguage(request),
            currency
        );
    }

    // Public callers see only PUBLISHED products, passed as the enum's string form. The method is
    // protected and read by all three handlers, so overriding it changes the allowed statuses for
    // every endpoint here.
    protected Set<String> getValidProductStatuses() {
        return Collections.singleton(ProductStatus.PUBLISHED.toString());
    }

    // Setters assign the collaborators directly with no null check. The handlers call them without
    // checks, so each must be set before a request arrives.
    public void setProductCurrencyService(
        WebProductCurrencyService productCurrencyService
    ) {
        this.productCurrencyService = productCurrencyService;
    }

    public void setProductControllerService(
        WebProductControllerService productControllerService
    ) {
        this.productControllerService = productControllerService;
    }

    public void setCommonValidator(WebCommonValidator commonValidator) {
        this.commonValidator = commonValidator;
    }
}
