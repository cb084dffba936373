/*
 * Fetches tax percentages for a batch of products from InvoiceProduct rows as product id and
 * taxPercent pairs; products without an InvoiceProduct row are missing from the list.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.InvoiceProduct;
import org.mideto.ecommerce.result.InvoiceProductTaxPercentResult;

public interface InvoiceProductRepository
    extends EzyDatabaseRepository<Long, InvoiceProduct> {

    @EzyQuery(
        "SELECT e.productId, e.taxPercent FROM InvoiceProduct e " +
            "WHERE e.productId IN ?0"
    )
    List<InvoiceProductTaxPercentResult> findTaxPercentsByProductIds(
        Collection<Long> productIds
    );
}
