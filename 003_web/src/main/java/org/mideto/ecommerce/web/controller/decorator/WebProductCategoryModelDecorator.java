/*
 * Turns product category models, and category-to-product-media rows, into web response objects in
 * a requested language. Each public method first collects the ids it needs from its input models.
 * It registers the related lookups on a Reactive.multiple under string keys, blocks until they
 * finish, and reads the results back by the same keys. It then passes each model with its related
 * records to the converter. Lookups whose results supply ids for other lookups, such as children
 * by parent or media ids by category, run synchronously before the parallel group is registered.
 */
package org.mideto.ecommerce.web.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzySets;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.mideto.ecommerce.controller.decorator.ProductCategoryModelDecorator;
import org.mideto.ecommerce.model.ProductCategoryI18nModel;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.model.ProductCategoryParentModel;
import org.mideto.ecommerce.model.ProductCategoryProductMediaModel;
import org.mideto.ecommerce.model.ProductDescriptionModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToResponseConverter;
import org.mideto.ecommerce.web.response.WebCollectionProductMediaResponse;
import org.mideto.ecommerce.web.response.WebHighlightCategoryResponse;
import org.mideto.ecommerce.web.response.WebProductCategoryParentResponse;
import org.mideto.ecommerce.web.response.WebProductCategoryResponse;
import org.mideto.ecommerce.web.service.WebProductCategoryI18nService;
import org.mideto.ecommerce.web.service.WebProductCategoryMediaService;
import org.mideto.ecommerce.web.service.WebProductCategoryParentService;
import org.mideto.ecommerce.web.service.WebProductCategoryProductMediaService;
import org.mideto.ecommerce.web.service.WebProductCategoryService;
import org.mideto.ecommerce.web.service.WebProductDescriptionService;
import org.mideto.ecommerce.web.service.WebProductMediaService;
import org.mideto.ecommerce.web.service.WebProductService;
import org.mideto.ezyplatform.model.MediaModel;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;
import org.mideto.ezyplatform.web.service.WebMediaService;

/**
 * Created as one shared instance by the ezyfox bean container. The constructor passes six
 * collaborators to the parent decorator and keeps eight as fields here. The category-product-media
 * service and the product media service are only handed to the parent.
 */
@EzySingleton
public class WebProductCategoryModelDecorator extends ProductCategoryModelDecorator {

    /**
     * These fields hold the same service instances given to the superclass, so the methods below
     * can call them without going through the parent.
     */
    private final WebMediaService mediaService;
    private final WebProductService productService;
    private final WebProductCategoryService productCategoryService;
    private final WebProductCategoryI18nService productCategoryI18nService;
    private final WebProductCategoryMediaService productCategoryMediaService;
    private final WebProductCategoryParentService productCategoryParentService;
    private final WebProductDescriptionService productDescriptionService;
    private final WebEcommerceModelToResponseConverter modelToResponseConverter;

    public WebProductCategoryModelDecorator(
        WebMediaService mediaService,
        WebProductService productService,
        WebProductCategoryService productCategoryService,
        WebProductCategoryI18nService productCategoryI18nService,
        WebProductCategoryMediaService productCategoryMediaService,
        WebProductCategoryParentService productCategoryParentService,
        WebProductCategoryProductMediaService productCategoryProductMediaService,
        WebProductDescriptionService productDescriptionService,
        WebProductMediaService productMediaService,
        WebEcommerceModelToResponseConverter modelToResponseConverter
    ) {
        // The argument order must match the parent constructor's parameter list, since several of
        // these services share a parent type role.
        super(
            mediaService,
            productCategoryService,
            productCategoryParentService,
            productCategoryProductMediaService,
            productMediaService,
            modelToResponseConverter
        );
        this.mediaService = mediaService;
        this.productService = productService;
        this.productCategoryService = productCategoryService;
        this.productCategoryI18nService = productCategoryI18nService;
        this.productCategoryMediaService = productCategoryMediaService;
        this.productCategoryParentService =
            productCategoryParentService;
        this.productDescriptionService = productDescriptionService;
        this.modelToResponseConverter = modelToResponseConverter;
    }

    /**
     * Builds one response per parent category, each with its child categories whose status is in
     * statuses and with each child's display order under that parent. Responses come out in the
     * order of models.
     */
    public List<WebProductCategoryParentResponse> decorateWebProductCategoryParents(
        List<ProductCategoryModel> models,
        Collection<String> statuses,
        String language
    ) {
        List<Long> categoryIds = EzyLists.newArrayList(
            models,
            ProductCategoryModel::getId
        );
        // This runs synchronously before the parallel group because the child ids it yields are
        // needed to register the child-category lookup.
        Map<Long, List<ProductCategoryParentModel>> childrenByCategoryId =
            productCategoryParentService.getChildrenMapByParentIds(categoryIds);
        Set<Long> childCategoryIds = childrenByCategoryId.values()
            .stream()
            .flatMap(Collection::stream)
            .map(ProductCategoryParentModel::getCategoryId)
            .collect(Collectors.toSet());
        // Icon and banner ids of zero or less mean no image and are left out. Collecting into a
        // set fetches a shared image once; for example, icon 5 and banner 5 give the single id 5.
        Set<Long> mediaIds = models
            .stream()
            .flatMap(it -> Stream.of(
                it.getIconImageId(),
                it.getBannerImageId()
            ))
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // The three lookups are independent, so they are registered together. blockingGet waits
        // for all of them before the lambda builds the responses.
        return Reactive
            .multiple()
            .register(
                "mediaById",
                () -> mediaService.getMediaNameMapByIds(mediaIds)
            )
            .register(
                "childCategoryById",
                () -> productCategoryService
                    .getProductCategoryMapByIdsAndStatuses(
                        childCategoryIds,
                        statuses
                    )
            )
            .register(
                "categoryI18nById",
                () -> productCategoryI18nService
                    .getCategoryI18nMapByIdAndLanguage(
                        categoryIds,
                        language
                    )
            )
            .blockingGet(rxValues -> {
                // Values are read by the exact keys registered above, so a changed key on either
                // side would make get return nothing.
                RxValueMap map = (RxValueMap) rxValues;
                Map<Long, ProductCategoryModel> childCategoryById =
                    map.get("childCategoryById");
                // Builds parentId → (childId → displayOrder). For example, parent 1 with rows
                // (child 7, order 2) and (child 9, order 1) gives {1: {7: 2, 9: 1}}.
                // Collectors.toMap throws IllegalStateException if one parent lists the same child
                // id twice.
                Map<Long, Map<Long, Integer>> childDisplayOrderMapByParentId =
                    childrenByCategoryId.entrySet()
                        .stream()
                        .collect(Collectors.toMap(
                            Map.Entry::getKey,
                            it -> it.getValue()
                                .stream()
                                .collect(Collectors.toMap(
                                    ProductCategoryParentModel::getCategoryId,
                                    ProductCategoryParentModel::getDisplayOrder
                                ))
                        ));
                Map<Long, MediaNameModel> mediaById =
                    map.get("mediaById");
                Map<Long, ProductCategoryI18nModel> categoryI18nById =
                    map.get("categoryI18nById");
                return EzyLists.newArrayList(
                    models,
                    category -> {
                        long categoryId = category.getId();
                        // Children missing from childCategoryById are dropped by the nonNull
                        // filter. This happens when their status was not among statuses or they
                        // were not found. A parent with no child rows gets an empty list.
                        List<ProductCategoryModel> children =
                            childrenByCategoryId.getOrDefault(
                                categoryId,
                                Collections.emptyList()
                            )
                                .stream()
                                .map(it -> childCategoryById.get(
                                    it.getCategoryId()
                                ))
                                .filter(Objects::nonNull)
                                .collect(Collectors.toList());
                        // The i18n row and either image may be null here when no match was found,
                        // including image id 0, which was never fetched.
                        return modelToResponseConverter.toProductCategoryResponse(
                            category,
                            categoryI18nById.get(category.getId()),
                            mediaById.get(category.getIconImageId()),
                            mediaById.get(category.getBannerImageId()),
                            children,
                            childDisplayOrderMapByParentId
                                .getOrDefault(
                                    categoryId,
                                    Collections.emptyMap()
                                )
                        );
                    }
                );
            });
    }

    /**
     * Builds a single category item response with its translation and its icon and banner media
     * names, looked up in parallel.
     */
    public WebProductCategoryResponse decorateWebProductCategory(
        ProductCategoryModel model,
        String language
    ) {
        long iconImageId = model.getIconImageId();
        long bannerImageId = model.getBannerImageId();
        // Only positive ids are queried. mediaById.get below then returns null for a zero id.
        Set<Long> mediaIds = Stream.of(iconImageId, bannerImageId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        long categoryId = model.getId();
        return Reactive
            .multiple()
            .register(
                "mediaById",
                () -> mediaService.getMediaNameMapByIds(mediaIds)
            )
            .register(
                "categoryI18n",
                () -> productCategoryI18nService
                    .getCategoryI18nByIdAndLanguage(
                        categoryId,
                        language
                    )
            )
            .blockingGet(rxValues -> {
                RxValueMap map = (RxValueMap) rxValues;
                Map<Long, MediaNameModel> mediaById =
                    map.get("mediaById");
                // map.get("categoryI18n") may be null when the category has no row for the given
                // language.
                return modelToResponseConverter.toProductCategoryItemResponse(
                    model,
                    map.get("categoryI18n"),
                    mediaById.get(iconImageId),
                    mediaById.get(bannerImageId)
                );
            });
    }

    /**
     * Builds item responses for a plain list, reusing the shared registration step. The keys read
     * here must match those registered in decorateWebProductCategoriesBegin.
     */
    public List<WebProductCategoryResponse> decorateWebProductCategories(
        List<ProductCategoryModel> models,
        String language
    ) {
        return decorateWebProductCategoriesBegin(models, language)
            .blockingGet(rxValues -> {
                RxValueMap map = (RxValueMap) rxValues;
                Map<Long, MediaNameModel> mediaById =
                    map.get("mediaById");
                Map<Long, ProductCategoryI18nModel> categoryI18nById =
                    map.get("categoryI18nById");
                return EzyLists.newArrayList(models, it ->
                    modelToResponseConverter.toProductCategoryItemResponse(
                        it,
                        categoryI18nById.get(it.getId()),
                        mediaById.get(it.getIconImageId()),
                        mediaById.get(it.getBannerImageId())
                    )
                );
            });
    }

    /**
     * Works like decorateWebProductCategories, but takes the models from the page's items. It
     * converts them through pagination.map, so the result is again a PaginationModel.
     */
    public PaginationModel<WebProductCategoryResponse> decorateWebProductCategoryPagination(
        PaginationModel<ProductCategoryModel> pagination,
        String language
    ) {
        List<ProductCategoryModel> models = pagination.getItems();
        return decorateWebProductCategoriesBegin(models, language)
            .blockingGet(rxValues -> {
                RxValueMap map = (RxValueMap) rxValues;
                Map<Long, MediaNameModel> mediaById =
                    map.get("mediaById");
                Map<Long, ProductCategoryI18nModel> categoryI18nById =
                    map.get("categoryI18nById");
                return pagination.map(it ->
                    modelToResponseConverter.toProductCategoryItemResponse(
                        it,
                        categoryI18nById.get(it.getId()),
                        mediaById.get(it.getIconImageId()),
                        mediaById.get(it.getBannerImageId())
                    )
                );
            });
    }

    /**
     * Shared first step for the list and pagination methods. It only registers the media-name and
     * i18n lookups and returns without blocking. Callers must call blockingGet and read
     * "mediaById" and "categoryI18nById".
     */
    private Reactive.Multiple decorateWebProductCategoriesBegin(
        List<ProductCategoryModel> models,
        String language
    ) {
        List<Long> categoryIds = EzyLists.newArrayList(
            models,
            ProductCategoryModel::getId
        );
        Set<Long> mediaIds = models
            .stream()
            .flatMap(it -> Stream.of(
                it.getIconImageId(),
                it.getBannerImageId()
            ))
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        return Reactive
            .multiple()
            .register(
                "mediaById",
                () -> mediaService.getMediaNameMapByIds(mediaIds)
            )
            .register(
                "categoryI18nById",
                () -> productCategoryI18nService
                    .getCategoryI18nMapByIdAndLanguage(
                        categoryIds,
                        language
                    )
            );
    }

    /**
     * Builds a highlight response from the category's translation, its optional open category and
     * its banner media list. A null model registers nothing. blockingGet then runs with no values,
     * and the converter receives the null model and null lookups.
     */
    public WebHighlightCategoryResponse decorateToHighlightCategoryResponse(
        ProductCategoryModel model,
        String language
    ) {
        Reactive.Multiple multiple = Reactive.multiple();
        if (model != null) {
            // The open-category lookup is registered only for a positive id. Otherwise
            // map.get("openCategory") below finds no value.
            long highlightOpenCategoryId = model.getOpenCategoryId();
            if (highlightOpenCategoryId > 0) {
                multiple.register(
                    "openCategory",
                    () -> productCategoryService
                        .getCategoryById(highlightOpenCategoryId)
                );
            }
            long highlightCategoryId = model.getId();
            // Fetched synchronously, because the media list lookup registered next needs these
            // ids.
            List<Long> mediaIds = productCategoryMediaService
                .getMediaIdsByCategoryId(highlightCategoryId);
            multiple.register(
                "productBannerImages",
                () -> mediaService.getMediaListByIds(mediaIds)
            );
            // model.getId() is the same value as highlightCategoryId; the translation is fetched
            // in parallel with the media list.
            multiple.register(
                "categoryI18n",
                () -> productCategoryI18nService.getCategoryI18nByIdAndLanguage(
                    model.getId(),
                    language
                )
            );
        }
        return multiple.blockingGet(rxValues -> {
            RxValueMap map = (RxValueMap) rxValues;
            return modelToResponseConverter.toWebHighlightCategoryResponse(
                model,
                map.get("categoryI18n"),
                map.get("openCategory"),
                map.get("productBannerImages")
            );
        });
    }

    /**
     * Batch form of decorateToHighlightCategoryResponse. It fetches translations, open categories
     * and banner media for all models at once instead of per model.
     */
    public List<WebHighlightCategoryResponse> decorateToHighlightCategoryResponses(
        List<ProductCategoryModel> models,
        String language
    ) {
        List<Long> categoryIds = EzyLists.newArrayList(
            models,
            ProductCategoryModel::getId
        );
        // Only positive open-category ids are queried. A model without one gets null from
        // openCategoryById because no entry exists for 0. Duplicates stay in this list.
        List<Long> openCategoryIds = models
            .stream()
            .map(ProductCategoryModel::getOpenCategoryId)
            .filter(it -> it > 0)
            .collect(Collectors.toList());
        // Resolved synchronously so that every category's media ids can be merged into one media
        // lookup below.
        Map<Long, List<Long>> mediaIdsByCategoryId =
            productCategoryMediaService.getMediaIdsMapByCategoryIds(
                categoryIds
            );
        // Flattens all categories' media ids into one deduplicated set of positive ids, so an
        // image shared by two categories is fetched once.
        Set<Long> mediaIds = mediaIdsByCategoryId.values()
            .stream()
            .flatMap(Collection::stream)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        return Reactive
            .multiple()
            .register(
                "categoryI18nById",
                () -> productCategoryI18nService
                    .getCategoryI18nMapByIdAndLanguage(
                        categoryIds,
                        language
                    )
            )
            .register(
                "openCategoryById",
                () -> productCategoryService.getProductCategoryMapByIds(
                    openCategoryIds
                )
            )
            .register(
                "mediaById",
                () -> mediaService.getMediaMapByIds(
                    mediaIds
                )
            )
            .blockingGet(rxValues -> {
                RxValueMap map = (RxValueMap) rxValues;
                Map<Long, ProductCategoryI18nModel> categoryI18nById = map.get(
                    "categoryI18nById"
                );
                Map<Long, ProductCategoryModel> openCategoryById =
                    map.get("openCategoryById");
                Map<Long, MediaModel> mediaById =
                    map.get("mediaById");
                // Each category's media list follows the order of its ids in mediaIdsByCategoryId,
                // skipping ids that were not found. A category absent from that map gets an empty
                // list.
                return EzyLists.newArrayList(
                    models,
                    it -> modelToResponseConverter.toWebHighlightCategoryResponse(
                        it,
                        categoryI18nById.get(it.getId()),
                        openCategoryById.get(it.getOpenCategoryId()),
                        mediaIdsByCategoryId.getOrDefault(
                            it.getId(),
                            Collections.emptyList()
                        )
                            .stream()
                            .map(mediaById::get)
                            .filter(Objects::nonNull)
                            .collect(Collectors.toList())
                    )
                );
            });
    }

    /**
     * Builds a page of collection product media responses, pairing each row with its product, its
     * product name in the given language and its media name.
     */
    public PaginationModel<WebCollectionProductMediaResponse>
    decorateWebCollectionProductMediaPagination(
        PaginationModel<ProductCategoryProductMediaModel> pagination,
        String language
    ) {
        List<ProductCategoryProductMediaModel> models = pagination.getItems();
        // Sets remove repeated product and media ids across rows, so each is queried once even
        // when several rows share a product.
        Set<Long> productIds = EzySets.newHashSet(
            models,
            ProductCategoryProductMediaModel::getProductId
        );
        Set<Long> mediaIds = EzySets.newHashSet(
            models,
            ProductCategoryProductMediaModel::getMediaId
        );
        // The product, product name and media lookups depend only on the id sets collected above,
        // so they run together.
        return Reactive
            .multiple()
            .register(
                "productById",
                () -> productService.getProductMapByIds(productIds)
            )
            .register(
                "productDescriptionById",
                () -> productDescriptionService.getProductNameMapByIds(
                    productIds,
                    language
                )
            )
            .register(
                "mediaById",
                () -> mediaService.getMediaNameMapByIds(mediaIds)
            )
            .blockingGet(rxValues -> {
                RxValueMap map = (RxValueMap) rxValues;
                Map<Long, ProductModel> productById = map.get("productById");
                Map<Long, ProductDescriptionModel> productDescriptionById =
                    map.get("productDescriptionById");
                Map<Long, MediaNameModel> mediaById = map.get("mediaById");
                return pagination.map(it ->
                    modelToResponseConverter.toWebCollectionProductMediaResponse(
                        it,
                        productById.getOrDefault(
                            it.getProductId(),
                            ProductModel.builder().id(it.getProductId()).build()
                        ),
                        productDescriptionById.get(it.getProductId()),
                        mediaById.getOrDefault(
                            it.getMediaId(),
                            MediaNameModel.builder().id(it.getMediaId()).build()
                        )
                    )
                );
            });
    }
}
