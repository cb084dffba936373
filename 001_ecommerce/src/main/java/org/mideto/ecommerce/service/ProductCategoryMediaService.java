/*
 * Links media to product categories, each link carrying a display order. New links take orders
 * below the current link that the repository returns for the category. When the category has none,
 * orders start at Integer.MAX_VALUE and count down. Reads return media ids for one category or
 * grouped by many, following the repository's ordering and capped by a limit of 1500 by default.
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
import org.mideto.ecommerce.entity.ProductCategoryMedia;
import org.mideto.ecommerce.repo.ProductCategoryMediaRepository;

@AllArgsConstructor
public class ProductCategoryMediaService {

	private final ProductCategoryMediaRepository productCategoryMediaRepository;

	public void saveCategoryMedia(long categoryId, long mediaId) {
		// The entity is built before the lookup, but the lookup only reads existing rows of this
		// category.
		ProductCategoryMedia entity = new ProductCategoryMedia();
		entity.setProductCategoryId(categoryId);
		entity.setMediaId(mediaId);
		ProductCategoryMedia last =
			productCategoryMediaRepository
				.findOneByProductCategoryIdOrderByDisplayOrderAsc(categoryId);
		// With no existing link the order is Integer.MAX_VALUE; if the found link has order 100,
		// the new one gets 99.
		entity.setDisplayOrder(
			last == null ? Integer.MAX_VALUE : last.getDisplayOrder() - 1
		);
		productCategoryMediaRepository.save(entity);
	}

	public void saveCategoryMedias(long categoryId, List<Long> mediaIds) {
		// A null or empty list returns without querying or saving anything.
		if (mediaIds == null || mediaIds.isEmpty()) {
			return;
		}
		// Duplicates are dropped, keeping the first occurrence, so [5, 8, 5] becomes [5, 8] and
		// each medium is linked once per call.
		List<Long> distinctMediaIds = mediaIds
			.stream()
			.distinct()
			.collect(Collectors.toList());
		ProductCategoryMedia last =
			productCategoryMediaRepository
				.findOneByProductCategoryIdOrderByDisplayOrderAsc(categoryId);
		int lastDisplayOrder = last == null
			? Integer.MAX_VALUE
			: last.getDisplayOrder() - 1;
		int size = distinctMediaIds.size();
		List<ProductCategoryMedia> entities = new ArrayList<>();
		for (int i = 0; i < size; ++i) {
			ProductCategoryMedia entity = new ProductCategoryMedia();
			entity.setProductCategoryId(categoryId);
			entity.setMediaId(distinctMediaIds.get(i));
			// Orders count down from the start value: with no existing link, three media get
			// Integer.MAX_VALUE, MAX_VALUE - 1 and MAX_VALUE - 2.
			entity.setDisplayOrder(lastDisplayOrder - i);
			entities.add(entity);
		}
		// All new links are saved in one repository call.
		productCategoryMediaRepository.save(entities);
	}

	public void deleteCategoryMediasByCategoryId(long categoryId) {
		productCategoryMediaRepository.deleteByProductCategoryId(categoryId);
	}

	public void deleteCategoryMediasByCategoryIdAndMediaId(
		long categoryId,
		long mediaId
	) {
		productCategoryMediaRepository.deleteByProductCategoryIdAndMediaId(
			categoryId,
			mediaId
		);
	}

	public List<Long> getMediaIdsByCategoryId(long categoryId) {
		return getMediaIdsByCategoryId(
		    categoryId,
		    1500
		);
	}

	public List<Long> getMediaIdsByCategoryId(long categoryId, int limit) {
		List<ProductCategoryMedia> entities =
			productCategoryMediaRepository
				.findByProductCategoryIdOrderByDisplayOrderDesc(
					categoryId,
					Next.limit(limit)
				);
		return EzyLists.newArrayList(entities, ProductCategoryMedia::getMediaId);
	}

	public Map<Long, List<Long>> getMediaIdsMapByCategoryIds(
		Collection<Long> categoryIds
	) {
		if (categoryIds.isEmpty()) {
			return Collections.emptyMap();
		}
		// Groups by category id; groupingBy keeps encounter order, so each list follows the
		// repository's ordering. Categories with no media have no key in the map.
		return productCategoryMediaRepository
			.findByProductCategoryIdInOrderByDisplayOrderDesc(categoryIds)
			.stream()
			.collect(Collectors.groupingBy(
				ProductCategoryMedia::getProductCategoryId,
				Collectors.mapping(
				    ProductCategoryMedia::getMediaId,
				    Collectors.toList()
				)
			));
	}
}
