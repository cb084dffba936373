/*
 * Manages the rows that place a product in a category, and answers which products belong to which
 * categories. Adds check for an existing pair before saving, so repeated calls through these
 * methods do not add a second row for the same pair. Id queries filter by category ids and by one
 * or several product status strings, can leave out one product, and page with skip and limit.
 * Results come back in descending product id order.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.util.Next;
import lombok.AllArgsConstructor;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.ProductCategoryProduct;
import org.mideto.ecommerce.entity.ProductStatus;
import org.mideto.ecommerce.model.ProductCategoryProductModel;
import org.mideto.ecommerce.repo.ProductCategoryProductRepository;
import org.mideto.ezyplatform.result.IdResult;

import static com.tvd12.ezyfox.io.EzyLists.newArrayList;
import static com.tvd12.ezyfox.io.EzySets.newHashSet;
import static java.util.stream.Collectors.groupingBy;
import static java.util.stream.Collectors.mapping;
import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toSet;

@AllArgsConstructor
public class ProductCategoryProductService {

    private final ProductCategoryProductRepository productCategoryProductRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;

    /**
     * Does one lookup, and a save if needed, for each id in turn. The collection must be non-null.
     */
    public void addProductCategories(long categoryId, Collection<Long> productIds) {
        for (long productId : productIds) {
            this.addProductCategoryIfNotExists(categoryId, productId);
        }
    }

    public void addProductCategoryIfNotExists(
        long categoryId,
        long productId
    ) {
        // The row is saved only when no row for this category and product pair is found. An
        // existing row is left as it is.
        ProductCategoryProduct entity = productCategoryProductRepository
            .findByCategoryIdAndProductId(categoryId, productId);
        if (entity == null) {
            entity = new ProductCategoryProduct();
            entity.setCategoryId(categoryId);
            entity.setProductId(productId);
            productCategoryProductRepository.save(entity);
        }
    }

    public void deleteCategoryProduct(
        long categoryId,
        long productId
    ) {
        productCategoryProductRepository
            .deleteByCategoryIdAndProductId(categoryId, productId);
    }

    public void deleteCategoryProducts(
        long categoryId,
        Collection<Long> productIds
    ) {
        // An empty collection returns before any delete is sent. A null collection is not handled.
        if (productIds.isEmpty()) { return; }
        productCategoryProductRepository
            .deleteByCategoryIdAndProductIdIn(categoryId, productIds);
    }

    public void deleteCategoryProductsByCategoryId(long categoryId) {
        productCategoryProductRepository.deleteByCategoryId(categoryId);
    }

    /**
     * Collecting into a set collapses duplicate category ids if the product has several rows in
     * one category.
     */
    public Set<Long> getCategoryIdsByProductId(long productId) {
        return newHashSet(
            productCategoryProductRepository
                .findListByField("productId", productId),
            ProductCategoryProduct::getCategoryId
        );
    }

    public List<ProductCategoryProductModel> getProductCategoryProductsByProductIds(
        Collection<Long> productIds
    ) {
        if (productIds.isEmpty()) { return Collections.emptyList(); }
        return newArrayList(
            productCategoryProductRepository.findByProductIdIn(productIds),
            entityToModelConverter::toModel
        );
    }

    /**
     * The map keys are category ids and the values are the sets of product ids in each. Example:
     * rows (c1,p1), (c1,p2), (c2,p1) give {c1:[p1,p2], c2:[p1]}. An empty input yields an empty
     * map through the empty list returned by the method it calls.
     */
    public Map<Long, Set<Long>> getProductIdsMapToCategoryProductIdByProductIds(
        Collection<Long> productIds
    ) {
        return getProductCategoryProductsByProductIds(productIds)
            .stream()
            .collect(groupingBy(
                ProductCategoryProductModel::getCategoryId,
                mapping(ProductCategoryProductModel::getProductId, toSet())
            ));
    }

    /**
     * The default cap is 300 rows.
     */
    public List<ProductCategoryProductModel> getProductCategoryProductsByCategory(long categoryId) {
        return getProductCategoryProductsByCategory(categoryId, 300);
    }

    /**
     * Returns only the first page, up to the limit, ordered by display order descending with ties
     * broken by id descending.
     */
    public List<ProductCategoryProductModel> getProductCategoryProductsByCategory(
        long categoryId,
        int limit
    ) {
        return newArrayList(
            productCategoryProductRepository
                .findByCategoryIdOrderByDisplayOrderDescIdDesc(categoryId, Next.limit(limit)),
            entityToModelConverter::toModel
        );
    }

    /**
     * Wraps the status-string method, passing the PUBLISHED constant's string form.
     */
    public List<Long> getPublishedProductIdsByCategoryIds(
        Collection<Long> categoryIds,
        int skip,
        int limit
    ) {
        return getProductIdsByCategoryIdsAndStatus(
            categoryIds,
            ProductStatus.PUBLISHED.toString(),
            skip,
            limit
        );
    }

    /**
     * Skip and limit become a Next page. Example: skip 20 and limit 10 return the 21st to 30th
     * product ids in descending order. Each IdResult is reduced to its id.
     */
    public List<Long> getProductIdsByCategoryIdsAndStatus(
        Collection<Long> categoryIds,
        String status,
        int skip,
        int limit
    ) {
        if (categoryIds.isEmpty()) { return Collections.emptyList(); }
        return productCategoryProductRepository
            .findProductIdByCategoryIdInAndStatusOrderByProductIdDesc(
                categoryIds,
                status,
                Next.fromSkipLimit(skip, limit)
            )
            .stream()
            .map(IdResult::getId)
            .collect(toList());
    }

    /**
     * Works like the single-status method, but matches any status in the collection. Either
     * collection being empty gives an empty list without a query.
     */
    public List<Long> getProductIdsByCategoryIdsAndStatuses(
        Collection<Long> categoryIds,
        Collection<String> statuses,
        int skip,
        int limit
    ) {
        if (categoryIds.isEmpty() || statuses.isEmpty()) { return Collections.emptyList(); }
        return productCategoryProductRepository
            .findProductIdByCategoryIdInAndStatusInOrderByProductIdDesc(
                categoryIds,
                statuses,
                Next.fromSkipLimit(skip, limit)
            )
            .stream()
            .map(IdResult::getId)
            .collect(toList());
    }

    /**
     * Wraps the exclusion method below with the PUBLISHED status, so the given product is left out
     * of the published ids.
     */
    public List<Long> getPublishedProductIdsByCategoryIdsAndExclusiveProductId(
        Collection<Long> categoryIds,
        long exclusiveProductId,
        int skip,
        int limit
    ) {
        return getProductIdsByCategoryIdsAndStatusAndExclusiveProductId(
            categoryIds,
            ProductStatus.PUBLISHED.toString(),
            exclusiveProductId,
            skip,
            limit
        );
    }

    /**
     * Behaves like the single-status query, but passes exclusiveProductId so the repository can
     * leave that product out of the results.
     */
    public List<Long> getProductIdsByCategoryIdsAndStatusAndExclusiveProductId(
        Collection<Long> categoryIds,
        String status,
        long exclusiveProductId,
        int skip,
        int limit
    ) {
        if (categoryIds.isEmpty()) { return Collections.emptyList(); }
        return productCategoryProductRepository
            .findProductIdByCategoryIdInAndStatusAndExclusiveProductIdOrderByProductIdDesc(
                categoryIds,
                status,
                exclusiveProductId,
                Next.fromSkipLimit(skip, limit)
            )
            .stream()
            .map(IdResult::getId)
            .collect(toList());
    }

    /**
     * Combines multiple statuses with the excluded product. Either collection being empty gives an
     * empty list.
     */
    public List<Long> getProductIdsByCategoryIdsAndStatusesAndExclusiveProductId(
        Collection<Long> categoryIds,
        Collection<String> statuses,
        long exclusiveProductId,
        int skip,
        int limit
    ) {
        if (categoryIds.isEmpty() || statuses.isEmpty()) { return Collections.emptyList(); }
        return productCategoryProductRepository
            .findProductIdByCategoryIdInAndStatusInAndExclusiveProductIdOrderByProductIdDesc(
                categoryIds,
                statuses,
                exclusiveProductId,
                Next.fromSkipLimit(skip, limit)
            )
            .stream()
            .map(IdResult::getId)
            .collect(toList());
    }
}
