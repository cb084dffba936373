/*
 * Creates, updates, deletes and looks up product categories by id, name, display name, type,
 * status or a like-keyword, and converts the entities to models. Most list queries return early
 * with an empty result when a required collection is empty or a keyword is blank, so no query is
 * built for them. Results are usually capped with a limit and ordered by display order descending,
 * or by display name ascending where the method says so. It also reads the category-product link
 * table, to build each product's list of categories in two queries.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.util.Next;
import lombok.AllArgsConstructor;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.ProductCategory;
import org.mideto.ecommerce.entity.ProductCategoryProduct;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.model.SaveProductCategoryModel;
import org.mideto.ecommerce.repo.ProductCategoryProductRepository;
import org.mideto.ecommerce.repo.ProductCategoryRepository;
import org.mideto.ecommerce.result.ProductCategoryTypeResult;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

import static com.tvd12.ezyfox.io.EzyLists.first;
import static com.tvd12.ezyfox.io.EzyLists.newArrayList;
import static com.tvd12.ezyfox.io.EzyStrings.isBlank;
import static java.util.stream.Collectors.groupingBy;
import static java.util.stream.Collectors.mapping;
import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toMap;
import static java.util.stream.Collectors.toSet;

@AllArgsConstructor
public class ProductCategoryService {

    private final ProductCategoryRepository productCategoryRepository;
    private final ProductCategoryProductRepository productCategoryProductRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    /**
     * The id is read after save, so the repository save is expected to fill in the generated id on
     * the entity.
     */
    public long addCategory(SaveProductCategoryModel model) {
        ProductCategory entity = modelToEntityConverter.toEntity(model);
        productCategoryRepository.save(entity);
        return entity.getId();
    }

    /**
     * Matches on name only. An existing category is returned as it is, and the other fields of the
     * model are not applied to it.
     */
    public long addCategoryIfNotExists(SaveProductCategoryModel model) {
        ProductCategory entity =
            productCategoryRepository.findByField("name", model.getName());
        if (entity == null) {
            entity = modelToEntityConverter.toEntity(model);
            productCategoryRepository.save(entity);
        }
        return entity.getId();
    }

    /**
     * Throws ResourceNotFoundException when the id is unknown. Otherwise the model's fields are
     * merged onto the loaded entity and the entity is saved.
     */
    public void updateCategory(
        long categoryId,
        SaveProductCategoryModel model
    ) {
        ProductCategory entity = productCategoryRepository.findById(categoryId);
        if (entity == null) {
            throw new ResourceNotFoundException("category");
        }
        modelToEntityConverter.mergeToEntity(model, entity);
        productCategoryRepository.save(entity);
    }

    /**
     * Deletes only the category row. This method does not touch link rows in the category-product
     * repository.
     */
    public void deleteCategory(long categoryId) {
        productCategoryRepository.delete(categoryId);
    }

    public ProductCategoryModel getCategoryById(long categoryId) {
        return entityToModelConverter.toModel(
            productCategoryRepository.findById(categoryId)
        );
    }

    public ProductCategoryModel getCategoryByName(String categoryName) {
        return entityToModelConverter
            .toModel(productCategoryRepository.findByField("name", categoryName));
    }

    public ProductCategoryModel getCategoryByDisplayName(String categoryDisplayName) {
        return entityToModelConverter
            .toModel(productCategoryRepository.findByField("displayName", categoryDisplayName));
    }

    /**
     * Returns the category only when its id, type and status all match.
     */
    public ProductCategoryModel getCategoryByIdAndTypeAndStatuses(
        long categoryId,
        String type,
        Collection<String> statuses
    ) {
        return entityToModelConverter.toModel(
            productCategoryRepository
                .findByIdAndTypeAndStatusIn(categoryId, type, statuses)
        );
    }

    public ProductCategoryModel getCategoryByNameAndTypeAndStatuses(
        String name,
        String type,
        Collection<String> statuses
    ) {
        return entityToModelConverter.toModel(
            productCategoryRepository
                .findByNameAndTypeAndStatusIn(name, type, statuses)
        );
    }

    /**
     * Each ProductCategoryTypeResult row is reduced to its type string.
     */
    public List<String> getAllCategoryTypes() {
        return newArrayList(
            productCategoryRepository.findAllTypes(),
            ProductCategoryTypeResult::getType
        );
    }

    /**
     * An empty id collection returns an empty list without a query.
     */
    public List<ProductCategoryModel> getProductCategoriesByIds(Collection<Long> productCategoryIds) {
        if (productCategoryIds.isEmpty()) { return Collections.emptyList(); }
        return newArrayList(
            productCategoryRepository.findListByIds(productCategoryIds),
            entityToModelConverter::toModel
        );
    }

    /**
     * Builds a map keyed by category id. Collectors.toMap would throw on a repeated key, so each
     * id must appear only once in the repository results.
     */
    public Map<Long, ProductCategoryModel> getProductCategoryMapByIds(Collection<Long> productCategoryIds) {
        if (productCategoryIds.isEmpty()) { return Collections.emptyMap(); }
        return productCategoryRepository.findListByIds(productCategoryIds)
            .stream()
            .collect(toMap(ProductCategory::getId, entityToModelConverter::toModel));
    }

    /**
     * Asks for a single row, which is the category with the highest display order among the given
     * statuses.
     */
    public ProductCategoryModel getProductCategoryByStatuses(Collection<String> statuses) {
        return first(getProductCategoriesByStatuses(statuses, 1));
    }

    /**
     * The default cap is 30 categories.
     */
    public List<ProductCategoryModel> getProductCategoriesByStatuses(Collection<String> statuses) {
        return getProductCategoriesByStatuses(statuses, 30);
    }

    public List<ProductCategoryModel> getProductCategoriesByStatuses(
        Collection<String> statuses,
        int limit
    ) {
        if (statuses.isEmpty()) { return Collections.emptyList(); }
        return newArrayList(
            productCategoryRepository
                .findByStatusInOrderByDisplayOrderDesc(statuses, Next.fromLimit(limit)),
            entityToModelConverter::toModel
        );
    }

    public Map<Long, ProductCategoryModel> getProductCategoryMapByIdsAndStatuses(
        Collection<Long> productCategoryIds,
        Collection<String> statuses
    ) {
        if (productCategoryIds.isEmpty() || statuses.isEmpty()) { return Collections.emptyMap(); }
        return productCategoryRepository.findByIdInAndStatusIn(productCategoryIds, statuses)
            .stream()
            .collect(toMap(ProductCategory::getId, entityToModelConverter::toModel));
    }

    /**
     * Sorted by display name ascending, not by display order.
     */
    public List<ProductCategoryModel> getProductCategoriesByIdsAndStatuses(
        Collection<Long> productCategoryIds,
        Collection<String> statuses
    ) {
        if (productCategoryIds.isEmpty() || statuses.isEmpty()) { return Collections.emptyList(); }
        return newArrayList(
            productCategoryRepository.findByIdInAndStatusInOrderByDisplayNameAsc(productCategoryIds, statuses),
            entityToModelConverter::toModel
        );
    }

    /**
     * Only the ids and statuses are checked for emptiness; the type is passed on unchecked.
     */
    public List<ProductCategoryModel> getProductCategoriesByIdsAndTypeAndStatuses(
        Collection<Long> productCategoryIds,
        String type,
        Collection<String> statuses
    ) {
        if (productCategoryIds.isEmpty() || statuses.isEmpty()) { return Collections.emptyList(); }
        return newArrayList(
            productCategoryRepository
                .findByIdInAndTypeAndStatusInOrderByDisplayNameAsc(
                    productCategoryIds,
                    type,
                    statuses
                ),
            entityToModelConverter::toModel
        );
    }

    /**
     * A blank keyword returns an empty list before the repository is queried.
     */
    public List<ProductCategoryModel> getProductCategoriesByLikeKeyword(
        String likeKeyword,
        int limit
    ) {
        if (isBlank(likeKeyword)) { return Collections.emptyList(); }
        return newArrayList(
            productCategoryRepository
                .findByLikeKeyword(likeKeyword, Next.limit(limit)),
            entityToModelConverter::toModel
        );
    }

    /**
     * Both the type and the keyword must be non-blank, or the result is empty.
     */
    public List<ProductCategoryModel> getProductCategoriesByTypeAndLikeKeyword(
        String type,
        String likeKeyword,
        int limit
    ) {
        if (isBlank(type) || isBlank(likeKeyword)) { return Collections.emptyList(); }
        return newArrayList(
            productCategoryRepository.findByTypeAndLikeKeyword(type, likeKeyword, Next.limit(limit)),
            entityToModelConverter::toModel
        );
    }

    /**
     * Returns top-level categories of the type, highest display order first. Empty statuses give
     * an empty list.
     */
    public List<ProductCategoryModel> getNoParentCategoriesByTypeAndStatuses(
        String type,
        Collection<String> statuses
    ) {
        if (statuses.isEmpty()) { return Collections.emptyList(); }
        return newArrayList(
            productCategoryRepository
                .findNoParentCategoriesByTypeAndStatusInOrderByDisplayOrderDesc(type, statuses),
            entityToModelConverter::toModel
        );
    }

    /**
     * The default cap is 1500 categories.
     */
    public List<ProductCategoryModel> getProductCategoriesByTypeAndStatuses(
        String type,
        Collection<String> statuses
    ) {
        return getProductCategoriesByTypeAndStatuses(type, statuses, 1500);
    }

    public List<ProductCategoryModel> getProductCategoriesByTypeAndStatuses(
        String type,
        Collection<String> statuses,
        int limit
    ) {
        if (statuses.isEmpty()) { return Collections.emptyList(); }
        return newArrayList(
            productCategoryRepository
                .findByTypeAndStatusInOrderByDisplayOrderDesc(type, statuses, Next.limit(limit)),
            entityToModelConverter::toModel
        );
    }

    /**
     * Products that have no link rows are missing from the result. Link ids with no matching
     * category are dropped from the lists.
     */
    public Map<Long, List<ProductCategoryModel>> getProductCategoriesMapByProductIds(
        Collection<Long> productIds
    ) {
        if (productIds.isEmpty()) { return Collections.emptyMap(); }
        // First query: group the link rows into each product's list of category ids.
        Map<Long, List<Long>> categoryIdsByProductId = productCategoryProductRepository
            .findByProductIdIn(productIds)
            .stream()
            .collect(groupingBy(
                ProductCategoryProduct::getProductId,
                mapping(ProductCategoryProduct::getCategoryId, Collectors.toList())
            ));
        // Category ids shared by several products are merged, so each category is loaded only once
        // by the second query.
        Set<Long> categoryIds = categoryIdsByProductId.values()
            .stream()
            .flatMap(Collection::stream)
            .collect(toSet());
        Map<Long, ProductCategoryModel> categoryById = getProductCategoryMapByIds(categoryIds);
        // Example: links (p1,c1), (p1,c2), (p2,c1), where c2 is not found, give {p1:[c1 model],
        // p2:[c1 model]}.
        return categoryIdsByProductId.entrySet()
            .stream()
            .collect(toMap(
                Map.Entry::getKey,
                e -> e.getValue()
                    .stream()
                    .map(categoryById::get)
                    .filter(Objects::nonNull)
                    .collect(toList())
            ));
    }

    /**
     * True when the repository finds a row for this category name together with a published
     * product, and false when it finds none.
     */
    public boolean containsPublishedCategoryProduct(String categoryName) {
        return productCategoryRepository
            .findByActivatedCategoryNameAndPublishedProduct(categoryName) != null;
    }

    public long countAllCategories() {
        return productCategoryRepository.count();
    }
}
