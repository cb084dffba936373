/*
 * Manages parent links between product categories. Each row pairs a category with one parent and a
 * display order. Child lookups read the same rows from the parent side, so parent and child
 * operations are mirror queries over one table. Reads return ids, maps grouped by one side, or
 * display orders keyed by the other side. Batch methods that check for an empty input return an
 * empty result before querying.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.ProductCategoryParent;
import org.mideto.ecommerce.entity.ProductCategoryParentId;
import org.mideto.ecommerce.model.ProductCategoryParentModel;
import org.mideto.ecommerce.model.SaveProductCategoryParentModel;
import org.mideto.ecommerce.repo.ProductCategoryParentRepository;

@AllArgsConstructor
public class ProductCategoryParentService {

	private final ProductCategoryParentRepository productCategoryParentRepository;
	private final EcommerceEntityToModelConverter entityToModelConverter;
	private final EcommerceModelToEntityConverter modelToEntityConverter;

	public void saveCategoryParent(SaveProductCategoryParentModel input) {
		ProductCategoryParent entity =
			modelToEntityConverter.toEntity(input);
		productCategoryParentRepository.save(entity);
	}

	public void deleteCategoryParent(long categoryId, long parentId) {
		// The composite id is built as category first, then parent.
		productCategoryParentRepository.delete(
			new ProductCategoryParentId(categoryId, parentId)
		);
	}

	/**
	 * Runs two deletes with the same id: one removes rows where it is the child, the other rows
	 * where it is the parent. This detaches the category from both directions.
	 */
	public void deleteAllOfCategoryIdAndParentId(long categoryAndParentId) {
		productCategoryParentRepository.deleteByCategoryId(categoryAndParentId);
		productCategoryParentRepository.deleteByParentId(categoryAndParentId);
	}

	public void deleteCategoryChild(long categoryId, long childId) {
		// the child is stored as the category, the given category as its parent
		productCategoryParentRepository.delete(
			new ProductCategoryParentId(childId, categoryId)
		);
	}

	/**
	 * Reads every row whose categoryId matches and returns the parent ids in the order the
	 * repository returns them.
	 */
	public List<Long> getParentIdsByCategoryId(long categoryId) {
		return EzyLists.newArrayList(
			productCategoryParentRepository
				.findListByField("categoryId", categoryId),
			ProductCategoryParent::getParentId
		);
	}

	public Map<Long, List<Long>> getParentIdsMapByCategoryIds(
		Collection<Long> categoryIds
	) {
		if (categoryIds.isEmpty()) {
			return Collections.emptyMap();
		}
		// Rows whose parentId is zero or negative are dropped, so a category whose only row has
		// parent 0 gets no map entry.
		return productCategoryParentRepository
			.findByCategoryIdIn(categoryIds).stream()
			.filter(it -> it.getParentId() > 0)
			.collect(Collectors.groupingBy(
				ProductCategoryParent::getCategoryId,
				Collectors.mapping(
				    ProductCategoryParent::getParentId,
				    Collectors.toList()
				)
			));
	}

	/**
	 * Reads the same rows from the parent side, returning the categoryId of each row that names
	 * this category as parent.
	 */
	public List<Long> getChildIdsByCategoryId(long categoryId) {
		return EzyLists.newArrayList(
			productCategoryParentRepository
				.findListByField("parentId", categoryId),
			ProductCategoryParent::getCategoryId
		);
	}

	public Map<Long, List<ProductCategoryParentModel>> getChildrenMapByParentIds(
		Collection<Long> parentIds
	) {
		// Groups child models under each parent id, keeping the repository's order within each
		// list.
		return productCategoryParentRepository
			.findByParentIdInOrderByDisplayOrderDesc(parentIds).stream()
			.collect(Collectors.groupingBy(
				ProductCategoryParent::getParentId,
				Collectors.mapping(
				    entityToModelConverter::toModel,
				    Collectors.toList()
				)
			));
	}

	public Map<Long, Integer> getCategoryDisplayOrderMapByParentId(
	    long categoryId,
	    Collection<Long> parentIds
	) {
		if (parentIds.isEmpty()) {
			return Collections.emptyMap();
		}
		// The category id is fixed, so keys are parent ids; Collectors.toMap throws
		// IllegalStateException if one parent appears twice.
		return productCategoryParentRepository
			.findByCategoryIdAndParentIdIn(categoryId, parentIds).stream()
			.collect(Collectors.toMap(
				ProductCategoryParent::getParentId,
				ProductCategoryParent::getDisplayOrder
			));
	}

	public Map<Long, Integer> getCategoryDisplayOrderMapByChildId(
	    long parentId,
	    Collection<Long> childIds
	) {
		if (childIds.isEmpty()) {
			return Collections.emptyMap();
		}
		// Mirror of the previous method: the parent id is fixed and the map is keyed by child
		// category id.
		return productCategoryParentRepository
			.findByParentIdAndCategoryIdIn(parentId, childIds).stream()
			.collect(Collectors.toMap(
				ProductCategoryParent::getCategoryId,
				ProductCategoryParent::getDisplayOrder
			));
	}

	public List<ProductCategoryParentModel> getChildrenByParentIds(
		Collection<Long> parentIds
	) {
		if (parentIds.isEmpty()) {
			return Collections.emptyList();
		}
		// Returns the same rows as the grouped method, but as one flat list in repository order.
		return EzyLists.newArrayList(
			productCategoryParentRepository
				.findByParentIdInOrderByDisplayOrderDesc(parentIds),
			entityToModelConverter::toModel
		);
	}
}
