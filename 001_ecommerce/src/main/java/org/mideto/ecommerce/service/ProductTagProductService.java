/*
 * Maintains the link rows between tags and products and answers lookups over them. Adds go through
 * a per-pair existence check so a pair is written once. Bulk deletes and the published-product
 * query return early on empty collections without touching the repository. Paging for the product
 * query is expressed as skip and limit.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.util.Next;
import lombok.AllArgsConstructor;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.mideto.ecommerce.entity.ProductStatus;
import org.mideto.ecommerce.entity.ProductTagProduct;
import org.mideto.ecommerce.repo.ProductTagProductRepository;
import org.mideto.ezyplatform.result.IdResult;

import static com.tvd12.ezyfox.io.EzySets.newHashSet;
import static java.util.stream.Collectors.toList;

@AllArgsConstructor
public class ProductTagProductService {

    private final ProductTagProductRepository productTagProductRepository;

    /**
     * Each id goes through the single-pair method, so a pair already stored is not written again;
     * this costs one lookup per id.
     */
    public void addProductTags(long tagId, Collection<Long> productIds) {
        for (long productId : productIds) {
            this.addProductTagIfNotExists(tagId, productId);
        }
    }

    public void addProductTagIfNotExists(
        long tagId,
        long productId
    ) {
        ProductTagProduct entity = productTagProductRepository
            .findByTagIdAndProductId(tagId, productId);
        // Only a missing pair is saved, which keeps one row per tag and product.
        if (entity == null) {
            entity = new ProductTagProduct();
            entity.setTagId(tagId);
            entity.setProductId(productId);
            productTagProductRepository.save(entity);
        }
    }

    public void deleteTagProduct(
        long tagId,
        long productId
    ) {
        productTagProductRepository
            .deleteByTagIdAndProductId(tagId, productId);
    }

    public void deleteTagProducts(
        long tagId,
        Collection<Long> productIds
    ) {
        // Returning early avoids sending an IN query with an empty list.
        if (productIds.isEmpty()) { return; }
        productTagProductRepository
            .deleteByTagIdAndProductIdIn(tagId, productIds);
    }

    public void deleteTagProductsByTagId(long tagId) {
        productTagProductRepository.deleteByTagId(tagId);
    }

    public void deleteTagsProductsByTagIds(Collection<Long> tagIds) {
        // Same early return as in deleteTagProducts, for the tag id list.
        if (tagIds.isEmpty()) { return; }
        productTagProductRepository.deleteByTagIdIn(tagIds);
    }

    /**
     * Loads every link row whose productId field equals the argument and keeps its tag id;
     * repeated tag ids collapse in the set.
     */
    public Set<Long> getTagIdsByProductId(long productId) {
        return newHashSet(
            productTagProductRepository
                .findListByField("productId", productId),
            ProductTagProduct::getTagId
        );
    }

    public List<Long> getPublishedProductIdsByTagIdsAndExclusiveProductId(
        Collection<Long> tagIds,
        long exclusiveProductId,
        int skip,
        int limit
    ) {
        // An empty tag list yields an empty list without a query.
        if (tagIds.isEmpty()) { return Collections.emptyList(); }
        // Only PUBLISHED products qualify, and the given product id is passed as the one to
        // exclude. Skip 20 with limit 10 selects the 21st to 30th matches. Each IdResult is
        // reduced to its id, keeping the repository's order.
        return productTagProductRepository
            .findProductIdByTagIdInAndStatusAndExclusiveProductIdOrderByProductIdDesc(
                tagIds,
                ProductStatus.PUBLISHED.toString(),
                exclusiveProductId,
                Next.fromSkipLimit(skip, limit)
            )
            .stream()
            .map(IdResult::getId)
            .collect(toList());
    }
}
