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
import org.mideto.ecommerce.entity.ProductMaterialMedia;
import org.mideto.ecommerce.repo.ProductMaterialMediaRepository;

@AllArgsConstructor
public class ProductMaterialMediaService {

    private final ProductMaterialMediaRepository productMaterialMediaRepository;

    /**
     * Save material media by ids
     * @param materialId the material id
     * @param mediaId the media id
     */
    public void saveMaterialMedia(long materialId, long mediaId) {
        ProductMaterialMedia entity = new ProductMaterialMedia();
        entity.setProductMaterialId(materialId);
        entity.setMediaId(mediaId);
        ProductMaterialMedia last =
            productMaterialMediaRepository
                .findOneByProductMaterialIdOrderByDisplayOrderAsc(materialId);
        // New media goes after every existing one: it takes one less than the lowest display
        // order, since lists are read in descending order. With no media yet it starts at
        // Integer.MAX_VALUE; a lowest value of 100 gives 99.
        entity.setDisplayOrder(last == null ? Integer.MAX_VALUE : last.getDisplayOrder() - 1);
        productMaterialMediaRepository.save(entity);
    }

    /**
     * Save material media list with material id and media ids
     * @param materialId the material id
     * @param mediaIds the media ids
     */
    public void saveMaterialMedias(long materialId, List<Long> mediaIds) {
        // A null or empty list saves nothing and skips the lookup.
        if (mediaIds == null || mediaIds.isEmpty()) {
            return;
        }
        // distinct keeps the first occurrence of each id in list order, so [5, 7, 5] becomes [5,
        // 7] and the caller's order sets the display order.
        List<Long> distinctMediaIds = mediaIds
            .stream()
            .distinct()
            .collect(Collectors.toList());
        ProductMaterialMedia last =
                productMaterialMediaRepository
                .findOneByProductMaterialIdOrderByDisplayOrderAsc(materialId);
        // Consecutive values below the current lowest keep the given order when read in descending
        // order: a lowest of 10 and three ids give 9, 8 and 7.
        int lastDisplayOrder = last == null ? Integer.MAX_VALUE : last.getDisplayOrder() - 1;
        int size = distinctMediaIds.size();
        List<ProductMaterialMedia> entities = new ArrayList<>();
        for (int i = 0; i < size; ++i) {
            ProductMaterialMedia entity = new ProductMaterialMedia();
            entity.setProductMaterialId(materialId);
            entity.setMediaId(distinctMediaIds.get(i));
            entity.setDisplayOrder(lastDisplayOrder - i);
            entities.add(entity);
        }
        // All new rows are written in a single repository call.
        productMaterialMediaRepository.save(entities);
    }

    /**
     * Delete material medias by material id
     * @param materialId the material id
     */
    public void deleteMaterialMediasByMaterialId(long materialId) {
        productMaterialMediaRepository.deleteByProductMaterialId(materialId);
    }

    /**
     * Delete material medias by material id and media id
     * @param materialId the material id
     * @param mediaId the media id
     */
    public void deleteMaterialMediasByMaterialIdAndMediaId(long materialId, long mediaId) {
        productMaterialMediaRepository.deleteByProductMaterialIdAndMediaId(materialId, mediaId);
    }

    /**
     * Get media ids by material id
     * @param materialId the material id
     * @return media ids
     */
    public List<Long> getMediaIdsByMaterialId(long materialId) {
        // Defaults to at most 1500 media ids.
        return getMediaIdsByMaterialId(materialId, 1500);
    }

    /**
     * Get media ids by material id
     * @param materialId the material id
     * @param limit the limit
     * @return media ids
     */
    public List<Long> getMediaIdsByMaterialId(long materialId, int limit) {
        // Descending display order puts the earliest added media first, because each save goes
        // below the current lowest value.
        return EzyLists.newArrayList(
            productMaterialMediaRepository
                .findByProductMaterialIdOrderByDisplayOrderDesc(
                    materialId,
                    Next.limit(limit)
                ),
            ProductMaterialMedia::getMediaId
        );
    }

    /**
     * Get media ids map by material ids
     * @param materialIds the material ids
     * @return the media ids map
     */
    public Map<Long, List<Long>> getMediaIdsMapByMaterialIds(Collection<Long> materialIds) {
        // Returns an immutable empty map without a query. A null collection throws
        // NullPointerException.
        if (materialIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // groupingBy keeps encounter order, so each list stays in descending display order.
        // Materials without media have no key.
        return productMaterialMediaRepository
            .findByProductMaterialIdInOrderByDisplayOrderDesc(materialIds)
            .stream()
            .collect(
                Collectors.groupingBy(
                    ProductMaterialMedia::getProductMaterialId,
                    Collectors.mapping(
                        ProductMaterialMedia::getMediaId,
                        Collectors.toList()
                    )
                )
            );
    }
}
