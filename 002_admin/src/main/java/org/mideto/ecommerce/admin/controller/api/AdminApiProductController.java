/*
 * Serves the authenticated admin REST endpoints under /api/v1 for products: listing with a
 * cascading search, export, suggestions, create and update, prices and discounts, status changes,
 * media links and metadata. Handlers keep no state of their own and only forward to the services,
 * validators and converter injected once through the constructor. Where a handler validates, it
 * does so before any write. Multi-store writes go in a fixed order: the core product or price
 * record first, then the records that hang off it (deliverable, invoice, warehouse stock,
 * size/color prices, category media). The bulk status endpoints all call updateProductsStatus with
 * a different ProductStatus name, so deleting a set of products is a status change, while the
 * single-id delete calls deleteProductById.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.io.EzyCollections;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoDelete;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.DoPut;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.mideto.ecommerce.admin.controller.service.AdminProductControllerService;
import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.manager.AdminEditableProductMetadataManager;
import org.mideto.ecommerce.admin.request.AdminSaveMetadataRequest;
import org.mideto.ecommerce.admin.response.AdminExportableProductResponse;
import org.mideto.ecommerce.admin.service.AdminDeliverableProductService;
import org.mideto.ecommerce.admin.service.AdminInvoiceProductService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryProductMediaService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProductMediaService;
import org.mideto.ecommerce.admin.service.AdminProductMetaService;
import org.mideto.ecommerce.admin.service.AdminProductPriceService;
import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ecommerce.admin.service.AdminProductSizeColorPriceService;
import org.mideto.ecommerce.admin.service.AdminShopWarehouseProductService;
import org.mideto.ecommerce.admin.validator.AdminProductPriceValidator;
import org.mideto.ecommerce.admin.validator.AdminProductValidator;
import org.mideto.ecommerce.entity.ProductStatus;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductMetaModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ProductPriceModel;
import org.mideto.ecommerce.model.SaveProductPriceWithCodeModel;
import org.mideto.ecommerce.pagination.DefaultProductFilter;
import org.mideto.ecommerce.pagination.DefaultProductPriceFilter;
import org.mideto.ecommerce.pagination.ProductFilter;
import org.mideto.ecommerce.pagination.ProductPriceFilter;
import org.mideto.ecommerce.request.DiscountOnProductsRequest;
import org.mideto.ecommerce.request.SaveMediaIdsRequest;
import org.mideto.ecommerce.request.SaveProductPriceWithCodesRequest;
import org.mideto.ecommerce.request.SaveProductRequest;
import org.mideto.ecommerce.response.ProductResponse;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.annotation.AdminId;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.response.AddedIdResponse;
import org.mideto.ezyplatform.util.Keywords;
import org.mideto.ezyplatform.util.StringConverters;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("product_management")
public class AdminApiProductController {

	private final AdminDeliverableProductService deliverableProductService;
	/**
	 * Provides the metadata names that productsIdMetadataListGet uses to limit which metadata
	 * entries are returned.
	 */
	private final AdminEditableProductMetadataManager editableProductMetadataManager;
	private final AdminInvoiceProductService invoiceProductService;
	private final AdminProductService productService;
	private final AdminProductCurrencyService productCurrencyService;
	private final AdminProductMediaService productMediaService;
	private final AdminProductMetaService productMetaService;
	private final AdminProductPriceService productPriceService;
	private final AdminProductSizeColorPriceService productSizeColorPriceService;
	private final AdminShopWarehouseProductService warehouseProductService;
	private final AdminProductCategoryProductMediaService productCategoryProductMediaService;
	/**
	 * Runs the paginated product and export queries; productsGet may call it up to four times per
	 * request.
	 */
	private final AdminProductControllerService productControllerService;
	private final AdminProductValidator productValidator;
	private final AdminProductPriceValidator productPriceValidator;
	private final AdminCommonValidator commonValidator;
	private final AdminEcommerceRequestToModelConverter requestToModelConverter;

	@DoGet("/products")
	public PaginationModel<ProductResponse> productsGet(
		@RequestParam("sortOrder") String sortOrder,
		@RequestParam("shopId") Long shopId,
		@RequestParam(name = "status") String status,
		@RequestParam("keyword") String keyword,
		@RequestParam("inclusiveCategoryId") Long inclusiveCategoryId,
		@RequestParam("exclusiveCategoryId") Long exclusiveCategoryId,
		@RequestParam("inclusiveTagNamePriority") String inclusiveTagNamePriority,
		@RequestParam("inclusiveTagId") Long inclusiveTagId,
		@RequestParam("exclusiveTagId") Long exclusiveTagId,
		@RequestParam("inclusiveWarehouseId") Long inclusiveWarehouseId,
		@RequestParam("exclusiveWarehouseId") Long exclusiveWarehouseId,
		@RequestParam("notPartOfTheSameSetProductId") Long notPartOfTheSameSetProductId,
		@RequestParam("notInUpsellOfProductId") Long notInUpsellOfProductId,
		@RequestParam("nextPageToken") String nextPageToken,
		@RequestParam("prevPageToken") String prevPageToken,
		@RequestParam("lastPage") boolean lastPage,
		@RequestParam(value = "limit", defaultValue = "30") int limit
	) {
		// The limit, 30 by default, is checked before any service call, so a bad page size fails
		// before the currency lookup.
		commonValidator.validatePageSize(limit);
		// The default currency feeds the price filter's currencyId and is passed to every
		// pagination call, so listed prices share one currency.
		ProductCurrencyModel defaultCurrency = productCurrencyService.getDefaultCurrency();
		long currencyId = defaultCurrency.getId();

		// Status is normalised once here and the same value goes to both the product filter and
		// the price filter's productStatus.
		status = StringConverters.trimOrNull(status);

		// The builder is left unbuilt on purpose. Each search attempt below changes its tag-name
		// or keyword fields and calls build(), so later attempts carry whatever earlier ones set
		// unless they reset it explicitly.
		DefaultProductFilter.Builder filterBuilder = DefaultProductFilter.builder()
			.shopId(shopId)
			.status(status)
			.inclusiveCategoryId(inclusiveCategoryId)
			.exclusiveCategoryId(exclusiveCategoryId)
			.inclusiveTagId(inclusiveTagId)
			.exclusiveTagId(exclusiveTagId)
			.inclusiveWarehouseId(inclusiveWarehouseId)
			.exclusiveWarehouseId(exclusiveWarehouseId)
			.notPartOfTheSameSetProductId(notPartOfTheSameSetProductId)
			.notInUpsellOfProductId(notInUpsellOfProductId);
		// Built once and shared by every attempt, because it carries no tag name or keyword and
		// only the product filter varies between attempts.
		ProductPriceFilter productPriceFilter = DefaultProductPriceFilter.builder()
			.shopId(shopId)
			.inclusiveCategoryId(inclusiveCategoryId)
			.exclusiveCategoryId(exclusiveCategoryId)
			.inclusiveTagId(inclusiveTagId)
			.exclusiveTagId(exclusiveTagId)
			.inclusiveWarehouseId(inclusiveWarehouseId)
			.exclusiveWarehouseId(exclusiveWarehouseId)
			.currencyId(currencyId)
			.productStatus(status)
			.build();

		// Starting from an empty pagination makes the count checks below see zero when no tag name
		// is given, so the search falls through to the keyword attempts.
		PaginationModel<ProductResponse> productPagination = PaginationModel.emptyPagination();
		// Search order is: tag-name priority, then the exact trimmed keyword, then its lowercase
		// space-separated words, then Keywords.toKeywords. The first attempt with a nonzero count
		// is returned.
		if (EzyStrings.isNotBlank(inclusiveTagNamePriority)) {
			productPagination = productControllerService.getProductPagination(
				filterBuilder
					.inclusiveTagName(inclusiveTagNamePriority)
					.build(),
				productPriceFilter,
				sortOrder,
				nextPageToken,
				prevPageToken,
				lastPage,
				limit,
				defaultCurrency
			);
		}
		if (productPagination.getCount() == 0) {
			// The tag name is cleared so that the keyword attempts are not also narrowed to the
			// priority tag.
			filterBuilder.inclusiveTagName(null);
			if (EzyStrings.isNotBlank(keyword)) {
				// For example, "  Red Shirt " becomes "Red Shirt" for the exact-keyword attempt.
				String keywordTrim = keyword.trim();
				productPagination = productControllerService.getProductPagination(
					filterBuilder.keyword(keywordTrim).build(),
					productPriceFilter,
					sortOrder,
					nextPageToken,
					prevPageToken,
					lastPage,
					limit,
					defaultCurrency
				);
				if (productPagination.getCount() == 0) {
					// keyword(null) drops the exact phrase so only the word list applies. "Red
					// Shirt" becomes ["red", "shirt"] here.
					productPagination = productControllerService.getProductPagination(
						filterBuilder
							.keyword(null)
							.keywords(Arrays.asList(keywordTrim.toLowerCase().split(" ")))
							.build(),
						productPriceFilter,
						sortOrder,
						nextPageToken,
						prevPageToken,
						lastPage,
						limit,
						defaultCurrency
					);
				}
			}
		}
		// This also runs when neither a tag name nor a keyword was given. In that case it is the
		// only query made, with the untrimmed keyword passed to toKeywords together with the true
		// flag.
		if (productPagination.getCount() == 0) {
			productPagination = productControllerService.getProductPagination(
				filterBuilder
					.keyword(null)
					.keywords(Keywords.toKeywords(keyword, true))
					.build(),
				productPriceFilter,
				sortOrder,
				nextPageToken,
				prevPageToken,
				lastPage,
				limit,
				defaultCurrency
			);
		}
		// Even when every attempt finds nothing, the result of the last query is returned rather
		// than the initial empty pagination.
		return productPagination;
	}

	/**
	 * Exports only the listed product ids, priced in the requested currency, or in the default one
	 * when getCurrencyByIdOrDefault falls back.
	 */
	@DoGet("/products/export")
	public PaginationModel<AdminExportableProductResponse> productsExportGet(
		@RequestParam("currencyId") long currencyId,
		@RequestParam("productIds") List<Long> productIds,
		@RequestParam("nextPageToken") String nextPageToken,
		@RequestParam("prevPageToken") String prevPageToken,
		@RequestParam("lastPage") boolean lastPage,
		@RequestParam(value = "limit", defaultValue = "30") int limit
	) {
		commonValidator.validatePageSize(limit);
		ProductCurrencyModel currency =
			productCurrencyService.getCurrencyByIdOrDefault(currencyId);
		ProductFilter filter = DefaultProductFilter.builder()
			.ids(productIds)
			.build();

		return productControllerService.getExportableProductPagination(
			filter,
			nextPageToken,
			prevPageToken,
			lastPage,
			limit,
			currency
		);
	}

	/**
	 * /products/search and /products/suggest map to this one handler. Its limit defaults to 12 and
	 * passes the same page-size check.
	 */
	@DoGet(
		value = "/products/search",
		otherUris = {"/products/suggest"}
	)
	public List<ProductModel> productsSuggestGet(
		@RequestParam("keyword") String keyword,
		@RequestParam(value = "limit", defaultValue = "12") int limit
	) {
		commonValidator.validatePageSize(limit);
		return productService.getProductsByKeywords(
			Keywords.toKeywords(keyword),
			limit
		);
	}

	@DoPost("/products/add")
	public AddedIdResponse productsAddPost(
		@AdminId long adminId,
		@RequestBody SaveProductRequest request
	) {
		// Validation runs before any write, so a rejected request leaves no partial product
		// behind.
		productValidator.validate(request);

		// The id returned by addProduct is needed by every later write, so the product row must be
		// created first.
		long productId =
			productService.addProduct(requestToModelConverter.toModel(request));
		// The deliverable and invoice records are built from the same request, keyed by the new
		// product id.
		deliverableProductService.saveDeliverableProduct(
			requestToModelConverter.toModel(productId, request)
		);
		invoiceProductService.saveInvoiceProduct(
			requestToModelConverter.toSaveInvoiceProductModel(productId, request)
		);
		List<Long> warehouseIds = request.getWarehouseIds();
		// Warehouse stock is written only when warehouse ids were sent; an empty or missing list
		// skips it.
		if (!EzyCollections.isEmpty(warehouseIds)) {
			// The amount is split evenly using BigInteger.divide, which truncates. For example, an
			// amount of 10 over 3 warehouses gives 3 to each.
			warehouseProductService.saveWarehousesProductIfNotExists(
				adminId,
				0L,
				request.getWarehouseIds(),
				productId,
				request.getAmount().divide(BigInteger.valueOf(warehouseIds.size()))
			);
		}
		return new AddedIdResponse(productId);
	}

	@DoPut("/products/{id}")
	public ResponseEntity productsIdPut(
		@AdminId long adminId,
		@PathVariable long productId,
		@RequestBody SaveProductRequest request
	) {
		// This validator overload also receives the product id being updated.
		productValidator.validate(productId, request);

		// Follows the same order as productsAddPost, but updates the existing product instead of
		// creating one.
		productService.updateProduct(
			productId,
			requestToModelConverter.toModel(request)
		);
		deliverableProductService.saveDeliverableProduct(
			requestToModelConverter.toModel(productId, request)
		);
		invoiceProductService.saveInvoiceProduct(
			requestToModelConverter.toSaveInvoiceProductModel(productId, request)
		);
		List<Long> warehouseIds = request.getWarehouseIds();
		if (!EzyCollections.isEmpty(warehouseIds)) {
			warehouseProductService.saveWarehousesProductIfNotExists(
				adminId,
				0L,
				request.getWarehouseIds(),
				productId,
				request.getAmount().divide(BigInteger.valueOf(warehouseIds.size()))
			);
		}
		return ResponseEntity.noContent();
	}

	@DoGet("/products/{id}/price")
	public ProductPriceModel productsIdPriceGet(
		@PathVariable long productId,
		@RequestParam("currencyId") long currencyId
	) {
		ProductPriceModel productPrice =
			productPriceService.getProductPrice(productId, currencyId);
		// A missing price yields an empty model rather than null, so the client always receives an
		// object whose fields are unset.
		return productPrice != null ? productPrice : ProductPriceModel.builder().build();
	}

	@DoPut("/products/prices")
	public ResponseEntity productsPricesPut(
		@RequestBody SaveProductPriceWithCodesRequest request
	) {
		productPriceValidator.validate(request);
		// Each request entry is converted once, and the same model list feeds both the base price
		// and the size/color price saves.
		List<SaveProductPriceWithCodeModel> models = EzyLists.newArrayList(
			request.getProductPrices(),
			requestToModelConverter::toModel
		);
		productPriceService.saveProductPriceWithCurrencyCodes(models);
		productSizeColorPriceService.saveProductSizeColorPricesWithCodes(models);
		return ResponseEntity.noContent();
	}

	@DoPut("/products/archive")
	public ResponseEntity productsArchivePut(@RequestParam Set<Long> productIds) {
		// Every status endpoint below passes the ProductStatus constant's string form to the same
		// bulk update.
		productService.updateProductsStatus(
			productIds,
			ProductStatus.ARCHIVED.toString()
		);
		return ResponseEntity.noContent();
	}

	@DoPut("/products/draft")
	public ResponseEntity productsDraftPut(@RequestParam Set<Long> productIds) {
		productService.updateProductsStatus(
			productIds,
			ProductStatus.DRAFT.toString()
		);
		return ResponseEntity.noContent();
	}

	@DoPut("/products/publish")
	public ResponseEntity productsPublishPut(@RequestParam Set<Long> productIds) {
		productService.updateProductsStatus(
			productIds,
			ProductStatus.PUBLISHED.toString()
		);
		return ResponseEntity.noContent();
	}

	@DoPut("/products/discount")
	public ResponseEntity productsDiscountPut(
		@RequestParam Set<Long> productIds,
		@RequestBody DiscountOnProductsRequest request
	) {
		productPriceValidator.validate(request);
		BigDecimal discountPercent = request.getDiscountPercent();
		productPriceService.discountOnProducts(productIds, discountPercent);
		// The discount is applied to the base prices and then to the size/color prices, so both
		// price levels carry the same percent.
		productSizeColorPriceService.discountOnProducts(productIds, discountPercent);
		return ResponseEntity.noContent();
	}

	@DoPut("/products/cancel-discount")
	public ResponseEntity productsCancelDiscountPut(@RequestParam Set<Long> productIds) {
		// Cancelling mirrors the discount endpoint and clears both the base and the size/color
		// prices.
		productPriceService.cancelDiscountOnProducts(productIds);
		productSizeColorPriceService.cancelDiscountOnProducts(productIds);
		return ResponseEntity.noContent();
	}

	@DoPut("/products/coming-soon")
	public ResponseEntity productsComingSoonPut(@RequestParam Set<Long> productIds) {
		productService.updateProductsStatus(
			productIds,
			ProductStatus.COMING_SOON.toString()
		);
		return ResponseEntity.noContent();
	}

	@DoPut("/products/stop-selling")
	public ResponseEntity productsStopSellingPut(@RequestParam Set<Long> productIds) {
		productService.updateProductsStatus(
			productIds,
			ProductStatus.STOP_SELLING.toString()
		);
		return ResponseEntity.noContent();
	}

	@DoDelete("/products")
	public ResponseEntity productsDelete(@RequestParam Set<Long> productIds) {
		// Bulk deletion only marks the products DELETED. Actual removal by id happens in
		// productsIdDelete.
		productService.updateProductsStatus(
			productIds,
			ProductStatus.DELETED.toString()
		);
		return ResponseEntity.noContent();
	}

	@DoDelete("/products/{id}")
	public ResponseEntity productsIdDelete(@PathVariable long productId) {
		productService.deleteProductById(productId);
		return ResponseEntity.noContent();
	}

	@DoPut("/products/{productId}/medias")
	public ResponseEntity productsProductIdMediasPut(
		@PathVariable("productId") long productId,
		@RequestBody SaveMediaIdsRequest request
	) {
		productMediaService.saveProductMedias(
			productId,
			request.getMediaIds()
		);
		return ResponseEntity.noContent();
	}

	@DoPut("/products/{productId}/medias/{mediaId}")
	public ResponseEntity productsProductIdMediasMediaIdPut(
		@PathVariable("productId") long productId,
		@PathVariable("mediaId") long mediaId
	) {
		productMediaService.saveProductMedia(
			productId,
			mediaId
		);
		return ResponseEntity.noContent();
	}

	@DoDelete("/products/{productId}/medias/{mediaId}")
	public ResponseEntity productsProductIdMediasMediaIdDelete(
		@PathVariable("productId") long productId,
		@PathVariable("mediaId") long mediaId
	) {
		productMediaService.deleteProductMediasByProductIdAndMediaId(
			productId,
			mediaId
		);
		// Unlinking a media item removes it from both the product media and the product-category
		// media for this product.
		productCategoryProductMediaService.deleteProductCategoryProductMediasByProductIdAndMediaId(
			productId,
			mediaId
		);
		return ResponseEntity.noContent();
	}

	@DoPut("/products/{productId}/metadata")
	public ResponseEntity productsProductIdIdMetadataPut(
		@PathVariable long productId,
		@RequestBody AdminSaveMetadataRequest request
	) {
		// Name, value and text value are passed through as received, with no validation in this
		// handler.
		productMetaService.saveProductMetaUniqueKey(
			productId,
			request.getName(),
			request.getValue(),
			request.getTextValue()
		);
		return ResponseEntity.noContent();
	}

	@DoDelete("/product-metadata/{metadataId}")
	public ResponseEntity productMetadataMetadataIdDelete(@PathVariable long metadataId) {
		productMetaService.deleteProductMetaById(metadataId);
		return ResponseEntity.noContent();
	}

	@DoGet("/products/{productId}/metadata-list")
	public List<ProductMetaModel> productsIdMetadataListGet(@PathVariable long productId) {
		// Only metadata whose key appears in the editable-name list is returned, so other keys
		// stored for the product are hidden.
		return productMetaService.getMetaListByProductIdAndMetaKeys(
			productId,
			editableProductMetadataManager.getMetadataNames()
		);
	}

	public AdminApiProductController(
		AdminDeliverableProductService deliverableProductService,
		AdminEditableProductMetadataManager editableProductMetadataManager,
		AdminInvoiceProductService invoiceProductService,
		AdminProductService productService,
		AdminProductCurrencyService productCurrencyService,
		AdminProductMediaService productMediaService,
		AdminProductMetaService productMetaService,
		AdminProductPriceService productPriceService,
		AdminProductSizeColorPriceService productSizeColorPriceService,
		AdminShopWarehouseProductService warehouseProductService,
		AdminProductCategoryProductMediaService productCategoryProductMediaService,
		AdminProductControllerService productControllerService,
		AdminProductValidator productValidator,
		AdminProductPriceValidator productPriceValidator,
		AdminCommonValidator commonValidator,
		AdminEcommerceRequestToModelConverter requestToModelConverter
	) {
		this.deliverableProductService = deliverableProductService;
		this.editableProductMetadataManager = editableProductMetadataManager;
		this.invoiceProductService = invoiceProductService;
		this.productService = productService;
		this.productCurrencyService = productCurrencyService;
		this.productMediaService = productMediaService;
		this.productMetaService = productMetaService;
		this.productPriceService = productPriceService;
		this.productSizeColorPriceService = productSizeColorPriceService;
		this.warehouseProductService = warehouseProductService;
		this.productCategoryProductMediaService = productCategoryProductMediaService;
		this.productControllerService = productControllerService;
		this.productValidator = productValidator;
		this.productPriceValidator = productPriceValidator;
		this.commonValidator = commonValidator;
		this.requestToModelConverter = requestToModelConverter;
	}
}
