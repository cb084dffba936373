/*
 * Answers two batch lookups over DeliverableProduct rows keyed by product id: which of a given set
 * of products need delivery, and the weight in grams of each. Both bind the id collection to the
 * IN clause and return one projection row per matching product.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.DeliverableProduct;
import org.mideto.ecommerce.result.WeightInGramResult;
import org.mideto.ezyplatform.result.IdResult;

public interface DeliverableProductRepository
    extends EzyDatabaseRepository<Long, DeliverableProduct> {

    /**
     * Products with no DeliverableProduct row, or with deliveryRequired false, are missing from
     * the result rather than returned as false.
     */
    @EzyQuery(
        "SELECT e.productId FROM DeliverableProduct e " +
            "WHERE e.productId IN ?0 AND e.deliveryRequired = true"
    )
    List<IdResult> findDeliveryRequiredProductIds(
        Collection<Long> productIds
    );

    @EzyQuery(
        "SELECT e.productId, e.weightInGram FROM DeliverableProduct e " +
            "WHERE e.productId IN ?0"
    )
    List<WeightInGramResult> findWeightInGramsByProductIds(
        Collection<Long> productIds
    );
}
