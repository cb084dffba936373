/*
 * Builds web product responses (list cards, item cards with product-level media, and a full
 * details view) from product models, given a language and a currency. Each batch path works in two
 * steps. First, a *Begin method loads the id maps that the media lookup depends on and merges them
 * with icon and banner ids. It then registers named lookups for media names, prices and localized
 * names on a Reactive.Multiple. The public decorate methods call blockingGet on that, read the
 * results back by key from the RxValueMap, and pass them to toWebProductResponse or
 * toWebProductItemResponse for each model. Missing prices become ProductPriceModel.ZERO, and media
 * ids with no resolved media are dropped.
 */
package org.mideto.ecommerce.web.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzyMaps;
import com.tvd12.ezyfox.io.EzySets;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.mideto.ecommerce.controller.decorator.ProductModelDecorator;
import org.mideto.ecommerce.entity.ProductCategoryStatus;
import org.mideto.ecommerce.entity.ProductCategoryType;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.model.ProductColorModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductDescriptionModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ProductPriceModel;
import org.mideto.ecommerce.model.ProductSizeModel;
import org.mideto.ecommerce.model.ProductTagModel;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToResponseConverter;
import org.mideto.ecommerce.web.response.WebProductDetailsResponse;
import org.mideto.ecommerce.web.response.WebProductItemResponse;
import org.mideto.ecommerce.web.response.WebProductResponse;
import org.mideto.ecommerce.web.service.WebProductCategoryProductService;
import org.mideto.ecommerce.web.service.WebProductCategoryService;
import org.mideto.ecommerce.web.service.WebProductColorMediaService;
import org.mideto.ecommerce.web.service.WebProductColorService;
import org.mideto.ecommerce.web.service.WebProductDescriptionService;
import org.mideto.ecommerce.web.service.WebProductMediaService;
import org.mideto.ecommerce.web.service.WebProductPriceService;
import org.mideto.ecommerce.web.service.WebProductSizeService;
import org.mideto.ecommerce.web.service.WebProductTagProductService;
import org.mideto.ecommerce.web.service.WebProductTagService;
import org.mideto.ecommerce.web.service.WebShopService;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;
import org.mideto.ezyplatform.web.service.WebMediaService;

/**
 * Registered as a single shared bean; the superclass receives the media, price, shop and converter
 * dependencies.
 */
@EzySingleton
public class WebProductModelDecorator
    extends ProductModelDecorator {

    /**
     * mediaService, productPriceService and modelToResponseConverter are both passed to the
     * superclass and kept here, because this class's own methods call them directly.
     */
    private final WebMediaService mediaService;
    private final WebProductCategoryService productCategoryService;
    private final WebProductCategoryProductService productCategoryProductService;
    private final WebProductColorService productColorService;
    private final WebProductColorMediaService productColorMediaService;
    private final WebProductDescriptionService productDescriptionService;
    private final WebProductMediaService productMediaService;
    private final WebProductPriceService productPriceService;
    private final WebProductSizeService productSizeService;
    private final WebProductTagService productTagService;
    private final WebProductTagProductService productTagProductService;
    private final WebEcommerceModelToResponseConverter modelToResponseConverter;

    public WebProductModelDecorator(
        WebMediaService mediaService,
        WebProductCategoryService productCategoryService,
        WebProductCategoryProductService productCategoryProductService,
        WebProductColorService productColorService,
        WebProductColorMediaService productColorMediaService,
        WebProductDescriptionService productDescriptionService,
        WebProductMediaService productMediaService,
        WebProductPriceService productPriceService,
        WebProductSizeService productSizeService,
        WebProductTagService productTagService,
        WebProductTagProductService productTagProductService,
        WebShopService shopService,
        WebEcommerceModelToResponseConverter modelToResponseConverter) {
        // shopService is handed only to the superclass and is not stored in a field of this class.
        super(
            mediaService,
            productPriceService,
            shopService,
            modelToResponseConverter
        );
        this.mediaService = mediaService;
        this.productCategoryService = productCategoryService;
        this.productColorService = productColorService;
        this.productCategoryProductService = productCategoryProductService;
        this.productColorMediaService = productColorMediaService;
        this.productDescriptionService = productDescriptionService;
        this.productMediaService = productMediaService;
        this.productPriceService = productPriceService;
        this.productSizeService = productSizeService;
        this.productTagService = productTagService;
        this.productTagProductService = productTagProductService;
        this.modelToResponseConverter = modelToResponseConverter;
    }

    /**
     * Indexes the output of decorateToWebProductResponses by response id so callers can look
     * products up by id; the input order of the list is not carried into the map.
     */
    public Map<Long, WebProductResponse> decorateToWebProductResponseMap(
        List<ProductModel> models,
        String language,
        ProductCurrencyModel currency) {
        return EzyMaps.newHashMap(
            decorateToWebProductResponses(models, language, currency),
            WebProductResponse::getId
        );
    }

    /**
     * All lookups for the whole list are resolved in one batch, then each model is converted in
     * input order. currency must be non-null: its id selects the prices, and the model itself is
     * passed into every response.
     */
    public List<WebProductResponse> decorateToWebProductResponses(
        List<ProductModel> models,
        String language,
        ProductCurrencyModel currency) {
        return decorateToWebProductsBegin(models, language, currency.getId())
            .blockingGet(values -> {
                // These string keys must match the names registered in decorateToWebProductsBegin;
                // renaming one side alone leaves that lookup without its value.
                RxValueMap map = (RxValueMap) values;
                return EzyLists.newArrayList(
                    models,
                    it -> toWebProductResponse(
                        it,
                        map.get("productNameI18nByProductId"),
                        map.get("productColorsByProductId"),
                        map.get("productColorMediaIdsByColorId"),
                        map.get("mediaById"),
                        map.get("productPriceByProductId"),
                        currency
                    )
                );
            });
    }

    /**
     * Same conversion as decorateToWebProductResponses, but the lookups cover only the current
     * page's items and each item is converted through pagination.map.
     */
    public PaginationModel<WebProductResponse> decorateToWebProductPagination(
        PaginationModel<ProductModel> pagination,
        String language,
        ProductCurrencyModel currency) {
        return decorateToWebProductsBegin(
            pagination.getItems(),
            language,
            currency.getId()
        ).blockingGet(values -> {
            RxValueMap map = (RxValueMap) values;
            return pagination.map(it ->
                toWebProductResponse(
                    it,
                    map.get("productNameI18nByProductId"),
                    map.get("productColorsByProductId"),
                    map.get("productColorMediaIdsByColorId"),
                    map.get("mediaById"),
                    map.get("productPriceByProductId"),
                    currency
                )
            );
        });
    }

    /**
     * Indexes the item responses by id, as decorateToWebProductResponseMap does for full product
     * responses.
     */
    public Map<Long, WebProductItemResponse> decorateToWebProductItemMap(
        List<ProductModel> models,
        String language,
        ProductCurrencyModel currency) {
        return EzyMaps.newHashMap(
            decorateToWebProductItems(models, language, currency),
            WebProductItemResponse::getId
        );
    }

    /**
     * Item cards use media attached to the product itself rather than per-color media. A product
     * with no entry in the media map gets an empty list, and its localized name is null when the
     * name map has no entry for it.
     */
    public List<WebProductItemResponse> decorateToWebProductItems(
        List<ProductModel> models,
        String language,
        ProductCurrencyModel currency) {
        return decorateToWebProductItemsBegin(models, language, currency.getId())
            .blockingGet(values -> {
                RxValueMap map = (RxValueMap) values;
                // The two maps are read out once, before the per-model loop, so every item shares
                // the same lookups.
                Map<Long, List<Long>> productMediaIdsByProductId =
                    map.get("productMediaIdsByProductId");
                Map<Long, String> productNameI18nByProductId =
                    map.get("productNameI18nByProductId");
                return EzyLists.newArrayList(
                    models,
                    it -> toWebProductItemResponse(
                        it,
                        productNameI18nByProductId.get(it.getId()),
                        productMediaIdsByProductId.getOrDefault(
                            it.getId(),
                            Collections.emptyList()
                        ),
                        map.get("mediaById"),
                        map.get("productPriceByProductId"),
                        currency
                    )
                );
            });
    }

    /**
     * Page version of decorateToWebProductItems; only the page's items are used for the lookups.
     */
    public PaginationModel<WebProductItemResponse> decorateToWebProductItemPagination(
        PaginationModel<ProductModel> pagination,
        String language,
        ProductCurrencyModel currency) {
        return decorateToWebProductItemsBegin(
            pagination.getItems(),
            language,
            currency.getId()
        ).blockingGet(values -> {
            RxValueMap map = (RxValueMap) values;
            Map<Long, List<Long>> productMediaIdsByProductId =
                map.get("productMediaIdsByProductId");
            Map<Long, String> productNameI18nByProductId =
                map.get("productNameI18nByProductId");
            return pagination.map(it ->
                toWebProductItemResponse(
                    it,
                    productNameI18nByProductId.get(it.getId()),
                    productMediaIdsByProductId.getOrDefault(
                        it.getId(),
                        Collections.emptyList()
                    ),
                    map.get("mediaById"),
                    map.get("productPriceByProductId"),
                    currency
                )
            );
        });
    }

    /**
     * Colors and color media ids are loaded eagerly, because the set of media ids to fetch depends
     * on them. Only the media, price and name lookups run as suppliers. Example: one product with
     * icon 3, banner 0 and a color whose media are [5, 7] gives mediaIds {3, 5, 7}.
     */
    public Reactive.Multiple decorateToWebProductsBegin(
        List<ProductModel> products,
        String language,
        long currencyId
    ) {
        // Ids of zero or below stand for no image and are excluded; collecting into a Set removes
        // repeats when products share an image.
        Set<Long> iconAndBannerIds = products
            .stream()
            .flatMap(it -> Stream.of(it.getIconImageId(), it.getBannerImageId()))
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        List<Long> productIds = EzyLists.newArrayList(
            products,
            ProductModel::getId
        );
        Map<Long, List<ProductColorModel>> productColorsByProductId =
            productColorService.getProductColorsMapByProductIds(productIds);
        // Every product's colors are flattened into one id set so the color media load in a single
        // call.
        Set<Long> productColorIds = productColorsByProductId.values()
            .stream()
            .flatMap(List::stream)
            .map(ProductColorModel::getId)
            .collect(Collectors.toSet());
        Map<Long, List<Long>> productColorMediaIdsByColorId =
            productColorMediaService.getMediaIdsMapByColorIds(productColorIds);
        Set<Long> productColorMediaIds = productColorMediaIdsByColorId.values()
            .stream()
            .flatMap(List::stream)
            .collect(Collectors.toSet());
        // Icon, banner and color media ids share one media lookup, which the mediaById supplier
        // resolves.
        Set<Long> mediaIds = EzySets.combine(iconAndBannerIds, productColorMediaIds);
        // The two color maps are already computed, so their suppliers just return them. The
        // mediaById supplier skips the service call and yields an empty map when no ids were
        // collected. These five keys are the ones read by the list and pagination methods.
        return Reactive
            .multiple()
            .register(
                "productColorsByProductId",
                () -> productColorsByProductId
            )
            .register(
                "productColorMediaIdsByColorId",
                () -> productColorMediaIdsByColorId
            )
            .register(
                "mediaById",
                () -> mediaIds.isEmpty()
                    ? Collections.emptyMap()
                    : mediaService.getMediaNameMapByIds(mediaIds)
            )
            .register(
                "productPriceByProductId",
                () -> productPriceService.getProductPriceMap(
                    productIds,
                    currencyId
                )
            )
            .register(
                "productNameI18nByProductId",
                () -> productDescriptionService.getProductNameMapByIds(
                    productIds,
                    language
                )
            );
    }

    /**
     * Same pattern as decorateToWebProductsBegin, but it gathers media ids attached to the
     * products themselves instead of color media, and registers productMediaIdsByProductId in
     * place of the two color maps.
     */
    public Reactive.Multiple decorateToWebProductItemsBegin(
        List<ProductModel> products,
        String language,
        long currencyId
    ) {
        List<Long> productIds = EzyLists.newArrayList(
            products,
            ProductModel::getId
        );
        // Zero and negative image ids mean no image and are skipped.
        Set<Long> iconAndBannerIds = products
            .stream()
            .flatMap(it -> Stream.of(it.getIconImageId(), it.getBannerImageId()))
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // Loaded eagerly because mediaIds below needs these ids before the media supplier is
        // registered.
        Map<Long, List<Long>> productMediaIdsByProductId =
            productMediaService.getMediaIdsMapByProductIds(productIds);
        Set<Long> productMediaIds = productMediaIdsByProductId.values()
            .stream()
            .flatMap(List::stream)
            .collect(Collectors.toSet());
        // Icon, banner and product media ids are resolved together in one media lookup.
        Set<Long> mediaIds = EzySets.combine(iconAndBannerIds, productMediaIds);
        // The mediaById supplier yields an empty map without a service call when mediaIds is
        // empty; the keys here are the ones read by the item methods.
        return Reactive
            .multiple()
            .register(
                "productMediaIdsByProductId",
                () -> productMediaIdsByProductId
            )
            .register(
                "mediaById",
                () -> mediaIds.isEmpty()
                    ? Collections.emptyMap()
                    : mediaService.getMediaNameMapByIds(mediaIds)
            )
            .register(
                "productPriceByProductId",
                () -> productPriceService.getProductPriceMap(
                    productIds,
                    currencyId
                )
            )
            .register(
                "productNameI18nByProductId",
                () -> productDescriptionService.getProductNameMapByIds(
                    productIds,
                    language
                )
            );
    }

    /**
     * Looks up everything for one product in maps prepared by decorateToWebProductsBegin, so it
     * issues no service calls itself. The name map may lack the product, in which case a null name
     * is passed on to the converter.
     */
    public WebProductResponse toWebProductResponse(
        ProductModel product,
        Map<Long, String> productNameI18nByProductId,
        Map<Long, List<ProductColorModel>> productColorsByProductId,
        Map<Long, List<Long>> productColorMediaIdsByColorId,
        Map<Long, MediaNameModel> mediaById,
        Map<Long, ProductPriceModel> productPriceByProductId,
        ProductCurrencyModel currency) {
        long productId = product.getId();
        // A product with no price in the requested currency is shown with ProductPriceModel.ZERO
        // instead of failing.
        ProductPriceModel price = productPriceByProductId.getOrDefault(
            productId,
            ProductPriceModel.ZERO
        );
        List<ProductColorModel> productColors = productColorsByProductId
            .getOrDefault(productId, Collections.emptyList());
        // Collects the media of all the product's colors in color order and removes repeats.
        // Example: color A has media [5, 7] and color B has [7, 9], giving [5, 7, 9].
        List<Long> productColorMediaIds = productColors
            .stream()
            .map(productColor -> productColorMediaIdsByColorId.getOrDefault(
                productColor.getId(),
                Collections.emptyList()
            ))
            .flatMap(List::stream)
            .distinct()
            .collect(Collectors.toList());
        // Ids with no resolved media are dropped while order is kept; continuing the example, if 9
        // is absent from mediaById the list holds the media for 5 and 7.
        List<MediaNameModel> productColorMediaList = productColorMediaIds
            .stream()
            .map(mediaById::get)
            .filter(Objects::nonNull)
            .collect(Collectors.toList());
        // Icon or banner ids of zero or below were never requested, so their lookups normally find
        // nothing.
        return modelToResponseConverter.toWebProductResponse(
            product,
            productNameI18nByProductId.get(productId),
            mediaById.get(product.getIconImageId()),
            mediaById.get(product.getBannerImageId()),
            productColorMediaList,
            price,
            currency
        );
    }

    /**
     * The name and the media id list arrive already picked for this product; the caller supplies
     * an empty list when the product has no media.
     */
    public WebProductItemResponse toWebProductItemResponse(
        ProductModel product,
        String productNameI18n,
        List<Long> productMediaIds,
        Map<Long, MediaNameModel> mediaById,
        Map<Long, ProductPriceModel> productPriceByProductId,
        ProductCurrencyModel currency) {
        long productId = product.getId();
        ProductPriceModel price = productPriceByProductId.getOrDefault(
            productId,
            ProductPriceModel.ZERO
        );
        // Keeps the order of productMediaIds and skips ids that mediaById could not resolve.
        List<MediaNameModel> productMediaList = productMediaIds
            .stream()
            .map(mediaById::get)
            .filter(Objects::nonNull)
            .collect(Collectors.toList());
        return modelToResponseConverter.toWebProductItemResponse(
            product,
            productNameI18n,
            mediaById.get(product.getIconImageId()),
            mediaById.get(product.getBannerImageId()),
            productMediaList,
            price,
            currency
        );
    }

    /**
     * Builds the full view for a single product. The colors, the color media, and the category and
     * tag ids are loaded one after another up front, because the suppliers registered below need
     * them. The remaining six lookups are then resolved together through blockingGet.
     */
    public WebProductDetailsResponse decorateToProductDetailsResponse(
        ProductModel model,
        String language,
        ProductCurrencyModel currency) {
        long productId = model.getId();
        // Kept as a list because its order sets the order of the color media in the response.
        List<ProductColorModel> productColors = productColorService
            .getProductColorsByProductId(productId);
        Set<Long> productColorIds = EzySets.newHashSet(
            productColors,
            ProductColorModel::getId
        );
        Map<Long, List<Long>> productColorMediaIdsByColorId =
            productColorMediaService.getMediaIdsMapByColorIds(productColorIds);
        // Icon and banner ids are added only when positive; every color media id is added after
        // them.
        Set<Long> mediaIds = new HashSet<>();
        long iconImageId = model.getIconImageId();
        long bannerImageId = model.getBannerImageId();
        if (iconImageId > 0) {
            mediaIds.add(iconImageId);
        }
        if (bannerImageId > 0) {
            mediaIds.add(bannerImageId);
        }
        mediaIds.addAll(productColorMediaIdsByColorId
            .values()
            .stream()
            .flatMap(List::stream)
            .collect(Collectors.toSet())
        );
        // Fetched before registration because the category and tag suppliers are built from these
        // id sets.
        Set<Long> productCategoryIds = productCategoryProductService
            .getCategoryIdsByProductId(productId);
        Set<Long> productTagIds = productTagProductService
            .getTagIdsByProductId(productId);
        // Categories are limited to type CATEGORY with status SHOW or HIGHLIGHT_AND_SHOW, so
        // linked categories in any other type or status are left out of the details.
        return Reactive.multiple()
            .register(
                "mediaById",
                () -> mediaService.getMediaNameMapByIds(mediaIds)
            )
            .register(
                "productPrice",
                () -> productPriceService.getProductPrice(productId, currency.getId())
            )
            .register(
                "productSizes",
                () -> productSizeService.getProductSizesByProductId(productId)
            )
            .register(
                "description",
                () -> productDescriptionService.getProductDescription(productId, language)
            )
            .register(
                "categories",
                () -> productCategoryService.getProductCategoriesByIdsAndTypeAndStatuses(
                    productCategoryIds,
                    ProductCategoryType.CATEGORY.toString(),
                    Arrays.asList(
                        ProductCategoryStatus.SHOW.toString(),
                        ProductCategoryStatus.HIGHLIGHT_AND_SHOW.toString()
                    )
                )
            )
            .register(
                "tags",
                () -> productTagService.getProductTagsByIds(
                    productTagIds
                )
            )
            .blockingGet(values -> {
                // Keys must match the names registered just above.
                RxValueMap map = (RxValueMap) values;
                Map<Long, MediaNameModel> mediaById = map.get("mediaById");
                // Falls back to ProductPriceModel.ZERO when no price was found for this currency.
                ProductPriceModel productPrice = map.get(
                    "productPrice",
                    ProductPriceModel.ZERO
                );
                List<ProductSizeModel> productSizes = map.get("productSizes");
                ProductDescriptionModel description = map.get("description");
                List<ProductCategoryModel> categories = map.get("categories");
                List<ProductTagModel> tags = map.get("tags");
                // Same color-ordered, duplicate-free flattening as toWebProductResponse; for
                // example, colors with media [5, 7] and [7, 9] give [5, 7, 9].
                List<Long> productColorMediaIds = productColors
                    .stream()
                    .map(productColor ->
                        productColorMediaIdsByColorId.getOrDefault(
                            productColor.getId(),
                            Collections.emptyList()
                        )
                    )
                    .flatMap(List::stream)
                    .distinct()
                    .collect(Collectors.toList());
                // Media that could not be resolved are dropped while the order of the ids is kept.
                List<MediaNameModel> productColorMediaList =
                    productColorMediaIds
                        .stream()
                        .map(mediaById::get)
                        .filter(Objects::nonNull)
                        .collect(Collectors.toList());
                // The icon and banner are looked up by their raw ids; ids of zero or below were
                // not requested.
                return modelToResponseConverter
                    .toWebProductDetailsResponse(
                        model,
                        mediaById.get(iconImageId),
                        mediaById.get(bannerImageId),
                        productColorMediaList,
                        productSizes,
                        description,
                        categories,
                        tags,
                        productPrice,
                        currency
                    );
            });
    }
}
