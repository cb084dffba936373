/*
 * Keeps the link rows between a product color and its media items, each with an integer display
 * order. New rows get an order below the one returned by the ascending display-order query for
 * that color, so readers that sort by display order descending list them after earlier ones. Reads
 * return media ids for one color, grouped by color, or grouped by product. The product grouping
 * first resolves each product's color ids through the color repository, then joins them to the
 * media rows in memory.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.Next;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.mideto.ecommerce.entity.ProductColor;
import org.mideto.ecommerce.entity.ProductColorMedia;
import org.mideto.ecommerce.repo.ProductColorMediaRepository;
import org.mideto.ecommerce.repo.ProductColorRepository;

public class ProductColorMediaService {

    private final ProductColorRepository productColorRepository;
    private final ProductColorMediaRepository productColorMediaRepository;

    public void saveColorMedia(long colorId, long mediaId) {
        ProductColorMedia entity = new ProductColorMedia();
        entity.setProductColorId(colorId);
        entity.setMediaId(mediaId);

        // The ascending query supplies the row that the new one is placed just below.
        ProductColorMedia last = productColorMediaRepository
            .findOneByProductColorIdOrderByDisplayOrderAsc(colorId);
        // With no row yet, the order starts at Integer.MAX_VALUE; otherwise it is one less than
        // that row's order, so 100 gives 99.
        entity.setDisplayOrder(last == null ? Integer.MAX_VALUE : last.getDisplayOrder() - 1);
        productColorMediaRepository.save(entity);
    }

    public void saveColorMedias(long colorId, List<Long> mediaIds) {
        // Null or empty input writes nothing and skips the repository lookup.
        if (mediaIds == null || mediaIds.isEmpty()) {
            return;
        }
        // Repeated ids are dropped and the first occurrence is kept, so [7, 8, 7] becomes [7, 8]
        // and each media is linked once per call.
        List<Long> distinctMediaIds = mediaIds.stream().distinct().collect(Collectors.toList());
        ProductColorMedia last = productColorMediaRepository
            .findOneByProductColorIdOrderByDisplayOrderAsc(colorId);
        // Same starting rule as saveColorMedia, computed once for the whole batch.
        int lastDisplayOrder = last == null ? Integer.MAX_VALUE : last.getDisplayOrder() - 1;
        int size = distinctMediaIds.size();
        List<ProductColorMedia> entities = new ArrayList<>();
        for (int i = 0; i < size; ++i) {
            ProductColorMedia entity = new ProductColorMedia();
            entity.setProductColorId(colorId);
            entity.setMediaId(distinctMediaIds.get(i));
            // Orders fall by one per position: with a looked-up order of 100, ids [7, 8, 9] get
            // 99, 98, 97, so a descending read keeps the given order.
            entity.setDisplayOrder(lastDisplayOrder - i);
            entities.add(entity);
        }
        productColorMediaRepository.save(entities);
    }

    public void deleteColorMediasByColorId(long colorId) {
        productColorMediaRepository.deleteByProductColorId(colorId);
    }

    public void deleteColorMediasByColorIdAndMediaId(long colorId, long mediaId) {
        productColorMediaRepository.deleteByProductColorIdAndMediaId(
            colorId,
            mediaId
        );
    }

    public List<Long> getMediaIdsByColorId(long colorId) {
        // Caps the result at 1500 ids.
        return getMediaIdsByColorId(colorId, 1500);
    }

    public List<Long> getMediaIdsByColorId(long colorId, int limit) {
        // Media ids come back highest display order first, so the earliest added media lead the
        // list.
        return EzyLists.newArrayList(
            productColorMediaRepository
                .findByProductColorIdOrderByDisplayOrderDesc(
                    colorId,
                    Next.limit(limit)
                ),
            ProductColorMedia::getMediaId
        );
    }

    public Map<Long, List<Long>> getMediaIdsMapByColorIds(
        Collection<Long> colorIds
    ) {
        // An empty collection returns an immutable empty map without querying.
        if (colorIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // groupingBy keeps the query's order inside each list, and colors with no media rows get
        // no key.
        return productColorMediaRepository
            .findByProductColorIdInOrderByDisplayOrderDesc(colorIds)
            .stream()
            .collect(
                Collectors.groupingBy(
                    ProductColorMedia::getProductColorId,
                    Collectors.mapping(
                        ProductColorMedia::getMediaId,
                        Collectors.toList()
                    )
                )
            );
    }

    public Map<Long, List<Long>> getMediaIdsMapByProductIds(
        Collection<Long> productIds
    ) {
        if (productIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Color ids grouped by product; a product with no colors is absent here and from the
        // result.
        Map<Long, List<Long>> productColorIdsByProductId = productColorRepository
            .findByProductIdIn(productIds)
            .stream()
            .collect(
                Collectors.groupingBy(
                    ProductColor::getProductId,
                    Collectors.mapping(
                        ProductColor::getId,
                        Collectors.toList()
                ))
            );
        // All color ids go into one set so the media rows are loaded in a single query.
        Set<Long> productColorIds = productColorIdsByProductId
            .values()
            .stream()
            .flatMap(Collection::stream)
            .collect(Collectors.toSet());
        // Color id to its media ids in descending display order, as in getMediaIdsMapByColorIds.
        Map<Long, List<Long>> mediaIdsByProductColorId = productColorMediaRepository
            .findByProductColorIdInOrderByDisplayOrderDesc(productColorIds)
            .stream()
            .collect(
                Collectors.groupingBy(
                    ProductColorMedia::getProductColorId,
                    Collectors.mapping(
                        ProductColorMedia::getMediaId,
                        Collectors.toList()
                ))
            );
        // Per product, the media lists of its colors are joined in the order the colors came back,
        // and colors without media are skipped. Example: product 1 with colors 10 and 11, where 10
        // has [5, 6] and 11 has none, maps to 1 -> [5, 6]. A product whose colors all lack media
        // maps to an empty list.
        return productColorIdsByProductId
            .entrySet()
            .stream()
            .collect(
                Collectors.toMap(
                    Map.Entry::getKey,
                    e -> e.getValue()
                        .stream()
                        .filter(mediaIdsByProductColorId::containsKey)
                        .flatMap(
                            it -> mediaIdsByProductColorId.get(it).stream()
                        )
                        .collect(Collectors.toList())
                )
            );
    }

    public ProductColorMediaService(
        ProductColorRepository productColorRepository,
        ProductColorMediaRepository productColorMediaRepository
    ) {
        this.productColorRepository = productColorRepository;
        this.productColorMediaRepository = productColorMediaRepository;
    }
}
