/*
 * Keeps per-language display names of product categories under a composite ProductCategoryI18nId
 * key, and reads them singly or in batches for one language.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductCategoryI18n;
import org.mideto.ecommerce.entity.ProductCategoryI18nId;
import org.mideto.ecommerce.result.ProductCategoryIdAndDisplayNameResult;

public interface ProductCategoryI18nRepository
    extends EzyDatabaseRepository<ProductCategoryI18nId, ProductCategoryI18n> {

    void deleteByCategoryId(long categoryId);

    List<ProductCategoryI18n> findByCategoryIdInAndLanguage(
        Collection<Long> categoryId,
        String language
    );

    /**
     * Projects only categoryId and displayName for one category and language; the single-result
     * return type fits one row per category-language pair.
     */
    @EzyQuery(
        "SELECT e.categoryId, e.displayName FROM ProductCategoryI18n e" +
            " WHERE e.categoryId = ?0 AND e.language = ?1"
    )
    ProductCategoryIdAndDisplayNameResult findCategoryDisplayNameByIdAndLanguage(
        long categoryId,
        String language
    );

    /**
     * Batch form of the lookup above: categories with no row in that language are simply absent
     * from the returned list.
     */
    @EzyQuery(
        "SELECT e.categoryId, e.displayName FROM ProductCategoryI18n e" +
            " WHERE e.categoryId in ?0 AND e.language = ?1"
    )
    List<ProductCategoryIdAndDisplayNameResult> findCategoryDisplayNamesByIdInAndLanguage(
        Collection<Long> categoryIds,
        String language
    );
}
