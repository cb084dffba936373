/*
 * Stores, removes and reads the display-ordered links between a category, a product and one of
 * that product's media items. Saving appends new links below the current lowest display order, so
 * reads that sort by display order descending list them after the existing links. Deletes can
 * target one exact link, a category and product pair, a category and several products, or a
 * product and media pair across every category. Reads turn repository entities into models through
 * the shared entity-to-model converter.
 */
package org.mideto.ecommerce.service;

import lombok.AllArgsConstructor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.ProductCategoryProductMedia;
import org.mideto.ecommerce.entity.ProductCategoryProductMediaId;
import org.mideto.ecommerce.model.ProductCategoryProductMediaModel;
import org.mideto.ecommerce.model.ProductMediaIdModel;
import org.mideto.ecommerce.repo.ProductCategoryProductMediaRepository;

import static com.tvd12.ezyfox.io.EzyLists.newArrayList;
import static java.util.stream.Collectors.toList;

@AllArgsConstructor
public class ProductCategoryProductMediaService {

    private final ProductCategoryProductMediaRepository productCategoryProductMediaRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;

    /**
     * A null or empty list returns at once. Otherwise the lowest existing order for the category
     * is found, and every new row is numbered downward from one below it, all in one batch save.
     */
    public void saveCategoryProductMedias(
        long categoryId,
        List<ProductMediaIdModel> productMediaIds
    ) {
        if (productMediaIds == null || productMediaIds.isEmpty()) { return; }
        // Duplicates, as judged by the model's equals, are dropped so each product and media pair
        // gets only one order.
        List<ProductMediaIdModel> distinctProductMediaIds = productMediaIds.stream()
            .distinct().collect(toList());
        ProductCategoryProductMedia last = productCategoryProductMediaRepository
            .findOneByProductCategoryIdOrderByDisplayOrderAsc(categoryId);
        // With no existing link the numbering starts at Integer.MAX_VALUE. Example: a lowest
        // existing order of 10 and three new ids gives orders 9, 8 and 7.
        int lastDisplayOrder = last == null ? Integer.MAX_VALUE : last.getDisplayOrder() - 1;
        int size = distinctProductMediaIds.size();
        List<ProductCategoryProductMedia> entities = new ArrayList<>();
        for (int i = 0; i < size; ++i) {
            ProductMediaIdModel productMediaId = distinctProductMediaIds.get(i);
            ProductCategoryProductMedia entity = new ProductCategoryProductMedia();
            entity.setProductCategoryId(categoryId);
            entity.setProductId(productMediaId.getProductId());
            entity.setMediaId(productMediaId.getMediaId());
            entity.setDisplayOrder(lastDisplayOrder - i);
            entities.add(entity);
        }
        productCategoryProductMediaRepository.save(entities);
    }

    /**
     * Removes one link by its full composite key of category, product and media.
     */
    public void deleteProductCategoryProductMediaById(
        long categoryId,
        long productId,
        long mediaId
    ) {
        productCategoryProductMediaRepository
            .delete(new ProductCategoryProductMediaId(categoryId, productId, mediaId));
    }

    public void deleteProductCategoryProductMediasByCategoryIdAndProductId(
        long categoryId,
        long productId
    ) {
        productCategoryProductMediaRepository
            .deleteByProductCategoryIdAndProductId(categoryId, productId);
    }

    public void deleteProductCategoryProductMediasByCategoryIdAndProductIds(
        long categoryId,
        Collection<Long> productIds
    ) {
        // A null or empty collection returns without running a query.
        if (productIds == null || productIds.isEmpty()) { return; }
        productCategoryProductMediaRepository
            .deleteByProductCategoryIdAndProductIdIn(categoryId, productIds);
    }

    /**
     * Removes the link for this product and media in every category, not just one.
     */
    public void deleteProductCategoryProductMediasByProductIdAndMediaId(
        long productId,
        long mediaId
    ) {
        productCategoryProductMediaRepository
            .deleteByProductIdAndMediaId(productId, mediaId);
    }

    /**
     * Unlike the save and the delete above, there is no null check here, so both collections must
     * be non-null. Either one being empty returns an empty list without a query. Results come back
     * highest display order first.
     */
    public List<ProductCategoryProductMediaModel> getProductCategoryProductMediasByProductIdsAndMediaIds(
        long categoryId,
        Collection<Long> productIds,
        Collection<Long> mediaIds
    ) {
        if (productIds.isEmpty() || mediaIds.isEmpty()) { return Collections.emptyList(); }
        return newArrayList(
            productCategoryProductMediaRepository
                .findByCategoryAndProductIdInAndMediaInOrderByDisplayOrderDesc(
                    categoryId,
                    productIds,
                    mediaIds
                ),
            entityToModelConverter::toModel
        );
    }
}
