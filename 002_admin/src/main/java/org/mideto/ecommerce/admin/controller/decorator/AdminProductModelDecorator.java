/*
 * Turns a page of products into export responses. It first collects every media id the page needs:
 * icon and banner images, gallery media and color media. One batch lookup per kind of data then
 * loads media names, descriptions, categories, prices in the requested currency and deliverable
 * records, so the number of lookups does not grow with page size. The mapping step joins these
 * per-id maps back onto each product through the converter. The base class receives the media,
 * price and shop services and the converter, so the admin variants are shared with the inherited
 * decoration logic.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyLists;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.response.AdminExportableProductResponse;
import org.mideto.ecommerce.admin.service.AdminDeliverableProductService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryService;
import org.mideto.ecommerce.admin.service.AdminProductColorMediaService;
import org.mideto.ecommerce.admin.service.AdminProductDescriptionService;
import org.mideto.ecommerce.admin.service.AdminProductMediaService;
import org.mideto.ecommerce.admin.service.AdminProductPriceService;
import org.mideto.ecommerce.admin.service.AdminShopService;
import org.mideto.ecommerce.controller.decorator.ProductModelDecorator;
import org.mideto.ecommerce.model.DeliverableProductModel;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ProductPriceModel;
import org.mideto.ezyplatform.admin.service.AdminMediaService;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@EzySingleton
public class AdminProductModelDecorator extends ProductModelDecorator {

    private final AdminDeliverableProductService deliverableProductService;
    /**
     * Kept here as well as passed to the base class, because the export method calls it directly
     * for the combined media lookup.
     */
    private final AdminMediaService mediaService;
    private final AdminProductCategoryService productCategoryService;
    private final AdminProductColorMediaService productColorMediaService;
    private final AdminProductDescriptionService productDescriptionService;
    private final AdminProductMediaService productMediaService;
    private final AdminProductPriceService productPriceService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    public AdminProductModelDecorator(
        AdminDeliverableProductService deliverableProductService,
        AdminMediaService mediaService,
        AdminProductCategoryService productCategoryService,
        AdminProductColorMediaService productColorMediaService,
        AdminProductDescriptionService productDescriptionService,
        AdminProductMediaService productMediaService,
        AdminProductPriceService productPriceService,
        AdminShopService shopService,
        AdminEcommerceModelToResponseConverter modelToResponseConverter
    ) {
        // The shop service is only handed to the base class; this class does not keep it or use it
        // in the export method.
        super(
            mediaService,
            productPriceService,
            shopService,
            modelToResponseConverter
        );
        this.deliverableProductService = deliverableProductService;
        this.mediaService = mediaService;
        this.productCategoryService = productCategoryService;
        this.productColorMediaService = productColorMediaService;
        this.productDescriptionService = productDescriptionService;
        this.productMediaService = productMediaService;
        this.productPriceService = productPriceService;
        this.modelToResponseConverter = modelToResponseConverter;
    }

    /**
     * Both arguments must be non-null, since the method reads the page items and the currency id
     * right away. The currency selects which price each product gets and is passed through to
     * every response. The result is whatever pagination.map produces from the converted items.
     */
    public PaginationModel<AdminExportableProductResponse> decorateToExportableProductResponsePagination(
        PaginationModel<ProductModel> pagination,
        ProductCurrencyModel currency
    ) {
        List<ProductModel> models = pagination.getItems();
        // Product ids of the page in item order; every batch lookup below is keyed by these.
        List<Long> productIds = EzyLists.newArrayList(models, ProductModel::getId);
        // Only icon and banner ids above zero are kept, so products with no image set add nothing.
        // For example, icons 5 and 5 with banners 0 and 7 give the set {5, 7}. The set is mutable
        // because gallery and color ids are added to it below.
        Set<Long> mediaIds = models
            .stream()
            .flatMap(it -> Stream.of(it.getIconImageId(), it.getBannerImageId()))
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // Gallery media ids per product. They are merged into the shared set without the
        // positive-id filter used for icon and banner.
        Map<Long, List<Long>> mediaIdsByProductId =
            productMediaService
                .getMediaIdsMapByProductIds(productIds);
        // Merging into one set collapses ids repeated across icon, banner and gallery, so each
        // media is fetched once.
        mediaIds.addAll(
            mediaIdsByProductId
                .entrySet()
                .stream()
                .flatMap(it -> it.getValue().stream())
                .collect(Collectors.toSet())
        );
        // Color media ids per product are merged the same way. The per-product map is also kept
        // for building the color media list later.
        Map<Long, List<Long>> colorMediaIdsByProductId =
            productColorMediaService
                .getMediaIdsMapByProductIds(productIds);
        mediaIds.addAll(
            colorMediaIdsByProductId
                .entrySet()
                .stream()
                .flatMap(it -> it.getValue().stream())
                .collect(Collectors.toSet())
        );
        // Each lookup is registered under a string key, and the callback reads the results back by
        // the same keys. Renaming a key in only one place makes the read return the wrong value.
        return Reactive.multiple()
            .register(
                "mediaById",
                () -> mediaService.getMediaNameMapByIds(mediaIds)
            )
            .register(
                "descriptionByProductId",
                () -> productDescriptionService
                    .getProductDescriptionValueMapByIds(productIds, "")
            )
            .register(
                "categoriesByProductId",
                () ->
                    productCategoryService.getProductCategoriesMapByProductIds(
                        productIds
                    )
            )
            .register(
                "productPriceById",
                () -> productPriceService
                    .getProductPriceMap(productIds, currency.getId())
            )
            .register(
                "deliverableProductById",
                () -> deliverableProductService
                    .getDeliverableMapByProductIds(productIds)
            ).blockingGet(given -> {
                // The callback argument is cast to RxValueMap so the results can be read by key,
                // with each value typed by its assignment target.
                RxValueMap map = (RxValueMap) given;
                Map<Long, MediaNameModel> mediaById = map.get("mediaById");
                Map<Long, String> descriptionByProductId =
                    map.get("descriptionByProductId");
                Map<Long, List<ProductCategoryModel>> categoriesByProductId =
                    map.get("categoriesByProductId");
                Map<Long, ProductPriceModel> productPriceById =
                    map.get("productPriceById");
                Map<Long, DeliverableProductModel> deliverableProductById =
                    map.get("deliverableProductById");
                // Icon, banner and description are looked up directly, so they are null when an id
                // was zero or has no entry. Gallery and color lists drop ids with no media entry
                // rather than holding nulls. Categories default to an empty list, price to
                // ProductPriceModel.ZERO and the deliverable record to an empty built instance. A
                // product with no price row therefore still exports.
                return pagination.map(it ->
                    modelToResponseConverter.toExportableProductResponse(
                        it,
                        mediaById.get(it.getIconImageId()),
                        mediaById.get(it.getBannerImageId()),
                        mediaIdsByProductId.getOrDefault(
                            it.getId(),
                            Collections.emptyList()
                        ).stream().map(mediaById::get).filter(Objects::nonNull)
                            .collect(Collectors.toList()),
                        colorMediaIdsByProductId.getOrDefault(
                            it.getId(),
                            Collections.emptyList()
                        ).stream().map(mediaById::get).filter(Objects::nonNull)
                            .collect(Collectors.toList()),
                        descriptionByProductId.get(it.getId()),
                        categoriesByProductId.getOrDefault(
                            it.getId(),
                            Collections.emptyList()
                        ),
                        productPriceById.getOrDefault(
                            it.getId(),
                            ProductPriceModel.ZERO
                        ),
                        deliverableProductById.getOrDefault(
                            it.getId(),
                            DeliverableProductModel.builder().build()
                        ),
                        currency
                    )
                );
            });
    }
}
