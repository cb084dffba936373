/*
 * Builds product category responses, filling in each category's media and related categories. The
 * details form loads parents, children, an optional open category and icon and banner media for
 * one category, then combines them in one converter call. The page form batches parent and media
 * lookups for every item on the page. The third method merges a category's stored product-media
 * rows with every media item its products currently have. It marks which pairs are not yet stored
 * and keeps only media the media service can resolve.
 */
package org.mideto.ecommerce.controller.decorator;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzySets;
import lombok.AllArgsConstructor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.mideto.ecommerce.converter.EcommerceModelToResponseConverter;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.model.ProductCategoryProductMediaModel;
import org.mideto.ecommerce.response.ProductCategoryDetailsResponse;
import org.mideto.ecommerce.response.ProductCategoryProductMediaResponse;
import org.mideto.ecommerce.response.ProductCategoryProductMediasResponse;
import org.mideto.ecommerce.response.ProductCategoryResponse;
import org.mideto.ecommerce.service.ProductCategoryParentService;
import org.mideto.ecommerce.service.ProductCategoryProductMediaService;
import org.mideto.ecommerce.service.ProductCategoryService;
import org.mideto.ecommerce.service.ProductMediaService;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.service.MediaService;

@AllArgsConstructor
public class ProductCategoryModelDecorator {

    private final MediaService mediaService;
    private final ProductCategoryService productCategoryService;
    private final ProductCategoryParentService productCategoryParentService;
    private final ProductCategoryProductMediaService productCategoryProductMediaService;
    private final ProductMediaService productMediaService;
    private final EcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * Parent and child id lists are fetched before the reactive block, because the registered
     * suppliers close over them. Only the category lookups run inside it.
     */
    public ProductCategoryDetailsResponse decorate(ProductCategoryModel model) {
        long categoryId = model.getId();
        List<Long> parentIds = productCategoryParentService
            .getParentIdsByCategoryId(categoryId);
        List<Long> childIds = productCategoryParentService
            .getChildIdsByCategoryId(categoryId);
        // Non-positive icon or banner ids are dropped, so an icon id of 0 is never requested and
        // resolves to null in mediaById below. Unlike the bank decorator, the media service is
        // still called when this set is empty.
        Set<Long> mediaIds = Stream.of(
            model.getIconImageId(),
            model.getBannerImageId()
        )
            .filter(it -> it > 0).collect(Collectors.toSet());
        // Each of the four results is read back by its registered key inside blockingGet. The key
        // strings must match between register and get.
        return (ProductCategoryDetailsResponse) Reactive.multiple()
            .register(
                "parents",
                () -> productCategoryService.getProductCategoriesByIds(
                    parentIds
                )
            )
            .register(
                "children",
                () -> productCategoryService.getProductCategoriesByIds(
                    childIds
                )
            )
            .register(
                "openCategory",
                () -> model.getOpenCategoryId() <= 0 ?
                    null :
                    productCategoryService.getCategoryById(
                        model.getOpenCategoryId()
                    )
            )
            .register(
                "mediaById",
                () -> mediaService.getMediaNameMapByIds(mediaIds)
            )
            .blockingGet(value -> {
                Map<Long, MediaNameModel> mediaById = value.get("mediaById");
                return modelToResponseConverter.toProductCategoryDetailsResponse(
                    model,
                    mediaById.get(model.getIconImageId()),
                    mediaById.get(model.getBannerImageId()),
                    value.get("parents"),
                    value.get("children"),
                    value.get("openCategory")
                );
            });
    }

    /**
     * The method works in two steps. It first maps each category on the page to its parent ids,
     * then fetches every distinct parent and every distinct media id in one batch each. This keeps
     * the number of service calls fixed, however many items the page holds.
     */
    public PaginationModel<ProductCategoryResponse> decorate(
        PaginationModel<ProductCategoryModel> pagination
    ) {
        List<ProductCategoryModel> models = pagination.getItems();
        List<Long> categoryIds = EzyLists.newArrayList(models, ProductCategoryModel::getId);
        Map<Long, List<Long>> parentIdsByCategoryId =
            productCategoryParentService.getParentIdsMapByCategoryIds(
                categoryIds
            );

        // Parents shared by several categories appear once in this set, so each is fetched only
        // once.
        Set<Long> parentIds = parentIdsByCategoryId.values()
            .stream()
            .flatMap(List::stream)
            .collect(Collectors.toSet());
        Set<Long> mediaIds = models.stream()
            .flatMap(it -> Stream.of(
                it.getIconImageId(),
                it.getBannerImageId()
            ))
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        return (PaginationModel) Reactive.multiple()
            .register(
                "parentById",
                () -> productCategoryService.getProductCategoryMapByIds(
                    parentIds
                )
            )
            .register(
                "mediaById",
                () -> mediaService.getMediaNameMapByIds(mediaIds)
            )
            .blockingGet(value -> {
                Map<Long, ProductCategoryModel> parentById = value.get("parentById");
                Map<Long, MediaNameModel> mediaById = value.get("mediaById");
                // Each category's parents keep the order of its parent id list. Ids with no
                // matching category are dropped, so parents [3, 9] with 9 missing yields [3]. A
                // category absent from the parent map gets an empty parent list.
                return pagination.map(
                    it -> modelToResponseConverter.toResponse(
                        it,
                        mediaById.get(it.getIconImageId()),
                        mediaById.get(it.getBannerImageId()),
                        parentIdsByCategoryId.getOrDefault(
                            it.getId(),
                            Collections.emptyList()
                        )
                            .stream()
                            .map(parentById::get)
                            .filter(Objects::nonNull)
                            .collect(Collectors.toList())
                    )
                );
            });
    }

    /**
     * The result lists stored product-media rows for the category, plus every media of the given
     * products that has no stored row yet. The new pairs are flagged as not added.
     */
    public ProductCategoryProductMediasResponse decorateToProductCategoryProductMediasResponse(
        long categoryId,
        List<Long> productIds
    ) {
        Map<Long, List<Long>> mediaIdsByProductId =
            productMediaService.getMediaIdsMapByProductIds(productIds);
        Set<Long> allMediaIds = mediaIdsByProductId
            .values()
            .stream()
            .flatMap(List::stream)
            .collect(Collectors.toSet());
        // get current product-category-product-medias list
        List<ProductCategoryProductMediaModel> productCategoryProductMedias =
            productCategoryProductMediaService
                .getProductCategoryProductMediasByProductIdsAndMediaIds(
                    categoryId,
                    productIds,
                    allMediaIds
                );
        // The set gives fast membership checks against the stored rows. The list keeps their order
        // and then receives the new pairs, so stored rows come first in the response.
        Set<ProductCategoryProductMediaModel> productCategoryProductMediaSet =
            new HashSet<>(productCategoryProductMedias);
        List<ProductCategoryProductMediaModel> productCategoryProductMediaList =
            new ArrayList<>(productCategoryProductMedias);
        // This set tracks only the pairs built here and missing from the stored rows. The
        // converter uses it to flag those entries.
        Set<ProductCategoryProductMediaModel> hasNotAddedProductCategoryProductMedias =
            new HashSet<>();
        // set the entire product-category-product-medias list
        for (Map.Entry<Long, List<Long>> e : mediaIdsByProductId.entrySet()) {
            long productId = e.getKey();
            for (Long mediaId : e.getValue()) {
                ProductCategoryProductMediaModel model =
                    ProductCategoryProductMediaModel.builder()
                        .productCategoryId(categoryId)
                        .productId(productId)
                        .mediaId(mediaId)
                        .build();
                // Matching relies on the model's equals and hashCode. Take product 1 with media
                // [10, 11] and a stored row for (1, 10): only (1, 11) is appended and flagged.
                // Adding it to the set as well stops a repeated media id in the same product's
                // list from being appended twice.
                if (!productCategoryProductMediaSet.contains(model)) {
                    productCategoryProductMediaList.add(model);
                    productCategoryProductMediaSet.add(model);
                    hasNotAddedProductCategoryProductMedias.add(model);
                }
            }
        }
        // Decorate product-category-product-medias list
        Set<Long> mediaIds = EzySets.newHashSet(
            productCategoryProductMediaList,
            ProductCategoryProductMediaModel::getMediaId
        );
        Map<Long, MediaNameModel> mediaById =
            mediaService.getMediaNameMapByIds(mediaIds);
        // Entries whose media id the media service did not return are left out of the responses.
        // That applies to stored rows and new pairs alike.
        List<ProductCategoryProductMediaResponse> productCategoryProductMediaResponses =
            productCategoryProductMediaList.stream()
                .filter(it -> mediaById.containsKey(it.getMediaId()))
                .map(it -> modelToResponseConverter.toResponse(
                    it,
                    mediaById.get(it.getMediaId()),
                    hasNotAddedProductCategoryProductMedias.contains(it)
                ))
                .collect(Collectors.toList());
        // The count is the number of stored rows before new pairs were appended, for example 1 in
        // the case above. It does not count the response list, which can be longer because of new
        // pairs or shorter because of the media filter.
        return new ProductCategoryProductMediasResponse(
            productCategoryProductMedias.size(),
            productCategoryProductMediaResponses
        );
    }
}
