/*
 * Stores product-to-media links as ProductMedia rows through the repository and reads them back as
 * media id lists or maps. Each new link gets a display order one below the product's current
 * lowest. Reads sort by display order descending, so media come back in the order they were added.
 * Single-id lookups instead take the row with the lowest display order.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.Next;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.entity.ProductMedia;
import org.mideto.ecommerce.repo.ProductMediaRepository;

@AllArgsConstructor
public class ProductMediaService {

    private final ProductMediaRepository productMediaRepository;

    public void saveProductMedia(long productId, long mediaId) {
        ProductMedia entity = new ProductMedia();
        entity.setProductId(productId);
        entity.setMediaId(mediaId);
        ProductMedia last =
            productMediaRepository.findOneByProductIdOrderByDisplayOrderAsc(productId);
        // The first link for a product starts at Integer.MAX_VALUE and later ones count down, e.g.
        // lowest 2147483647 gives 2147483646.
        entity.setDisplayOrder(last == null ? Integer.MAX_VALUE : last.getDisplayOrder() - 1);
        productMediaRepository.save(entity);
    }

    public void saveProductMedias(long productId, List<Long> mediaIds) {
        if (mediaIds == null || mediaIds.isEmpty()) {
            return;
        }
        // Duplicates are dropped and first-seen order is kept, e.g. [5, 7, 5] becomes [5, 7]; ids
        // already linked to the product are not checked.
        List<Long> distinctMediaIds = mediaIds
            .stream()
            .distinct()
            .collect(Collectors.toList());
        ProductMedia last =
            productMediaRepository.findOneByProductIdOrderByDisplayOrderAsc(productId);
        List<ProductMedia> entities = makeProductMediaEntities(
            productId,
            last,
            distinctMediaIds
        );
        productMediaRepository.save(entities);
    }

    private List<ProductMedia> makeProductMediaEntities(
        long productId,
        ProductMedia last,
        List<Long> distinctMediaIds
    ) {
        // The base follows the same rule as saveProductMedia.
        int lastDisplayOrder = last == null ? Integer.MAX_VALUE : last.getDisplayOrder() - 1;
        int size = distinctMediaIds.size();
        List<ProductMedia> entities = new ArrayList<>();
        for (int i = 0; i < size; ++i) {
            ProductMedia entity = new ProductMedia();
            entity.setProductId(productId);
            entity.setMediaId(distinctMediaIds.get(i));
            // The i-th id gets base minus i, e.g. base 100 gives 100, 99, 98, so a descending read
            // returns the input order.
            entity.setDisplayOrder(lastDisplayOrder - i);
            entities.add(entity);
        }
        return entities;
    }

    public void deleteProductMediasByProductId(long productId) {
        productMediaRepository.deleteByProductId(productId);
    }

    public void deleteProductMediasByProductIdAndMediaId(
        long productId,
        long mediaId
    ) {
        productMediaRepository.deleteByProductIdAndMediaId(productId, mediaId);
    }

    public long getFirstMediaIdByProductId(long productId) {
        ProductMedia productMedia =
            productMediaRepository
                .findOneByProductIdOrderByDisplayOrderAsc(productId);
        // Returns 0 when the product has no media; otherwise the row with the lowest display
        // order, which is the most recently added.
        return productMedia != null ? productMedia.getMediaId() : 0;
    }

    public List<Long> getMediaIdsByProductId(long productId) {
        // Caps the result at 1500 rows.
        return getMediaIdsByProductId(productId, 1500);
    }

    public List<Long> getMediaIdsByProductId(long productId, int limit) {
        // Maps each row to its media id and keeps the repository's descending display order.
        return EzyLists.newArrayList(
            productMediaRepository
                .findByProductIdOrderByDisplayOrderDesc(
                    productId,
                    Next.limit(limit)
                ),
            ProductMedia::getMediaId
        );
    }

    public Map<Long, List<Long>> getMediaIdsMapByProductIds(
        Collection<Long> productIds
    ) {
        // An empty input returns an immutable empty map without querying.
        if (productIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // groupingBy keeps encounter order, so each list is in descending display order; products
        // without media have no key.
        return productMediaRepository.findByProductIdInOrderByDisplayOrderDesc(productIds)
            .stream()
            .collect(
                Collectors.groupingBy(
                    ProductMedia::getProductId,
                    Collectors.mapping(
                        ProductMedia::getMediaId,
                        Collectors.toList()
                    )
                )
            );
    }

    public Map<Long, Long> getProductIdMapToMediaIdByProductIds(
        Collection<Long> productIds
    ) {
        if (productIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return productMediaRepository.findByProductIdInOrderByDisplayOrderDesc(productIds)
            .stream()
            .collect(
                Collectors.toMap(
                    ProductMedia::getProductId,
                    ProductMedia::getMediaId,
                    (o, n) -> n
                )
            );
    }
}
