/*
 * Resolves localized category data for one language. It writes translation rows, reads them singly
 * or in batches, and builds category name lists for a product, a category's parents or a
 * category's children. A blank language or empty id collection yields empty results. The three
 * list queries share toProductCategoryNameModelsFromResults. That helper fetches every display
 * name for the listed categories in one batch call and attaches each name to its result. Each list
 * query has a two-argument form with a default cap of 300 rows.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.converter.EcommerceResultToModelConverter;
import org.mideto.ecommerce.entity.ProductCategory;
import org.mideto.ecommerce.entity.ProductCategoryI18n;
import org.mideto.ecommerce.entity.ProductCategoryI18nId;
import org.mideto.ecommerce.model.ProductCategoryI18nModel;
import org.mideto.ecommerce.model.ProductCategoryNameModel;
import org.mideto.ecommerce.model.SaveProductCategoryI18nModel;
import org.mideto.ecommerce.repo.ProductCategoryI18nRepository;
import org.mideto.ecommerce.repo.ProductCategoryRepository;
import org.mideto.ecommerce.result.ProductCategoryIdAndDisplayNameResult;
import org.mideto.ecommerce.result.ProductCategoryNameResult;

@AllArgsConstructor
public class ProductCategoryI18nService {

	private final ProductCategoryRepository productCategoryRepository;
	private final ProductCategoryI18nRepository productCategoryI18nRepository;
	private final EcommerceEntityToModelConverter entityToModelConverter;
	private final EcommerceModelToEntityConverter modelToEntityConverter;
	private final EcommerceResultToModelConverter resultToModelConverter;

	public void saveCategoryI18n(
	    SaveProductCategoryI18nModel saveCategoryI18nInput
	) {
		// The input is converted straight to a new entity and saved; no existing translation is
		// looked up first.
		ProductCategoryI18n newI18n =
			modelToEntityConverter.toEntity(saveCategoryI18nInput);
		productCategoryI18nRepository.save(newI18n);
	}

	/**
	 * Removes the translations of the category in every language.
	 */
	public void deleteCategoryI18nsById(long categoryId) {
		productCategoryI18nRepository.deleteByCategoryId(categoryId);
	}

	public Map<Long, ProductCategoryI18nModel> getCategoryI18nMapByIdAndLanguage(
		Collection<Long> categoryIds,
		String language
	) {
		// A blank language is treated like an empty id set, and an immutable empty map is returned
		// without querying.
		if (categoryIds.isEmpty() || EzyStrings.isBlank(language)) {
			return Collections.emptyMap();
		}
		// Keyed by category id; Collectors.toMap throws IllegalStateException if the query returns
		// two rows for one category.
		return productCategoryI18nRepository
			.findByCategoryIdInAndLanguage(categoryIds, language).stream()
			.collect(Collectors.toMap(
				ProductCategoryI18n::getCategoryId,
				entityToModelConverter::toModel
			));
	}

	/**
	 * Returns null only when the category itself is absent. The translation is looked up by the
	 * composite id of category and language and may be null; the converter receives the category,
	 * the language and that translation together.
	 */
	public ProductCategoryI18nModel getCategoryI18nByIdAndLanguage(
	    long categoryId,
	    String language
	) {
		ProductCategory category = productCategoryRepository.findById(categoryId);
		if (category == null) {
			return null;
		}
		ProductCategoryI18n categoryI18n = productCategoryI18nRepository
		    .findById(new ProductCategoryI18nId(categoryId, language));
		return entityToModelConverter.toModel(category, language, categoryI18n);
	}

	public String getCategoryDisplayNameByIdAndLanguage(
	    long categoryId,
	    String language
	) {
		// A blank language gives null before any query runs.
		if (EzyStrings.isBlank(language)) {
			return null;
		}
		ProductCategoryIdAndDisplayNameResult result =
			productCategoryI18nRepository
			.findCategoryDisplayNameByIdAndLanguage(categoryId, language);
		// No matching translation also gives null, so callers cannot tell that case from a blank
		// language.
		return result != null ? result.getDisplayName() : null;
	}

	/**
	 * Backs the batch lookup in toProductCategoryNameModelsFromResults; returns an immutable empty
	 * map when there are no ids or the language is blank.
	 */
	public Map<Long, String> getCategoryDisplayNameMapByIdsAndLanguage(
	    Collection<Long> categoryIds,
	    String language
	) {
		if (categoryIds.isEmpty() || EzyStrings.isBlank(language)) {
			return Collections.emptyMap();
		}
		return productCategoryI18nRepository
			.findCategoryDisplayNamesByIdInAndLanguage(categoryIds, language).stream()
			.collect(Collectors.toMap(
				ProductCategoryIdAndDisplayNameResult::getCategoryId,
				ProductCategoryIdAndDisplayNameResult::getDisplayName
			));
	}

	public List<ProductCategoryNameModel> getProductCategoryNamesByProductId(
		long productId,
		String language
	) {
		return getProductCategoryNamesByProductId(
		    productId,
		    language,
		    300
		);
	}

	public List<ProductCategoryNameModel> getProductCategoryNamesByProductId(
		long productId,
		String language,
		int limit
	) {
		// Next.limit caps how many rows the repository returns; the order comes from the
		// repository query.
		List<ProductCategoryNameResult> results = productCategoryRepository
			.findProductCategoryNamesByProductIdOrderByDisplayOrderDesc(
			    productId,
			    Next.limit(limit)
			);
		return toProductCategoryNameModelsFromResults(
		    results,
		    language
		);
	}

	public List<ProductCategoryNameModel> getProductCategoryParentNamesByChildId(
		long childCategoryId,
		String language
	) {
		return getProductCategoryParentNamesByChildId(
		    childCategoryId,
		    language,
		    300
		);
	}

	public List<ProductCategoryNameModel> getProductCategoryParentNamesByChildId(
		long childCategoryId,
		String language,
		int limit
	) {
		// Same flow as the product query, but starting from a child category and listing its
		// parents.
		List<ProductCategoryNameResult> results = productCategoryRepository
			.findProductCategoryParentNamesByChildIdOrderByDisplayOrderDesc(
			    childCategoryId,
			    Next.limit(limit)
			);
		return toProductCategoryNameModelsFromResults(
		    results,
		    language
		);
	}

	public List<ProductCategoryNameModel> getProductCategoryChildNamesByParentId(
		long parentCategoryId,
		String language
	) {
		return getProductCategoryChildNamesByParentId(
		    parentCategoryId,
		    language,
		    300
		);
	}

	public List<ProductCategoryNameModel> getProductCategoryChildNamesByParentId(
		long parentCategoryId,
		String language,
		int limit
	) {
		// Lists the children of a parent category, then localizes them through the shared helper.
		List<ProductCategoryNameResult> results = productCategoryRepository
			.findProductCategoryChildNamesByParentIdOrderByDisplayOrderDesc(
			    parentCategoryId,
			    Next.limit(limit)
			);
		return toProductCategoryNameModelsFromResults(
		    results,
		    language
		);
	}

	/**
	 * Makes one batch lookup for all ids, then maps each result in its original order to a model
	 * with the localized name. For example, results with ids 4 and 7 where only 7 has a
	 * translation give models whose names are null and the translation of 7. Every name is null
	 * when the language is blank.
	 */
	private List<ProductCategoryNameModel> toProductCategoryNameModelsFromResults(
		List<ProductCategoryNameResult> results,
		String language
	) {
		List<Long> productCategoryIds = EzyLists.newArrayList(
		    results,
		    ProductCategoryNameResult::getId
		);
		Map<Long, String> displayI18nById =
			getCategoryDisplayNameMapByIdsAndLanguage(productCategoryIds, language);
		return EzyLists.newArrayList(
			results,
			it -> resultToModelConverter.toModel(
				it,
				displayI18nById.get(it.getId())
			)
		);
	}
}
