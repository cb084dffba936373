/*
 * Reads localized product descriptions keyed by a composite ProductDescriptionI18nId. Results come
 * either as full entities or as product id and name pairs for one language.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductDescriptionI18n;
import org.mideto.ecommerce.entity.ProductDescriptionI18nId;
import org.mideto.ecommerce.result.ProductIdAndNameResult;

public interface ProductDescriptionI18nRepository
    extends EzyDatabaseRepository<
    ProductDescriptionI18nId,
    ProductDescriptionI18n
    > {

    /**
     * Each call serves a single language; products with no row in that language are simply absent
     * from the list.
     */
    List<ProductDescriptionI18n> findByProductIdInAndLanguage(
        Collection<Long> productIds, String language
    );

    @EzyQuery("SELECT e.productId, e.productName " +
        "FROM ProductDescriptionI18n e " +
        "WHERE e.productId = ?0 AND e.language = ?1")
    ProductIdAndNameResult findProductNameByProductIdAndLanguage(
        long productId, String language
    );

    /**
     * Batch form of the single-product name query above; only productId and productName are read.
     */
    @EzyQuery("SELECT e.productId, e.productName " +
        "FROM ProductDescriptionI18n e " +
        "WHERE e.productId in ?0 AND e.language = ?1")
    List<ProductIdAndNameResult> findProductNamesByProductIdInAndLanguage(
        Collection<Long> productIds, String language
    );
}
