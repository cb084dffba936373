/*
 * Links products to packages and delivery orders under a composite id. Rows can be deleted by
 * package, product or delivery order, singly or in batches, and there are lookups plus one count.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductPackageProduct;
import org.mideto.ecommerce.entity.ProductPackageProductId;

public interface ProductPackageProductRepository
    extends EzyDatabaseRepository<
    ProductPackageProductId, ProductPackageProduct
    > {

    void deleteByPackageId(long packageId);

    void deleteByPackageIdIn(Collection<Long> packageIds);

    void deleteByProductId(long productId);

    void deleteByProductIdIn(Collection<Long> productIds);

    void deleteByDeliveryOrderId(long deliverOrderId);

    void deleteByDeliveryOrderIdIn(Collection<Long> deliverOrderIds);

    /**
     * Descending packageId puts the row with the highest package id first for that delivery order.
     */
    @EzyQuery("SELECT e FROM ProductPackageProduct e " +
        "WHERE e.deliveryOrderId = ?0 " +
        "ORDER BY e.packageId DESC")
    ProductPackageProduct findByDeliveryOrderIdOrderByPackageIdDesc(
        long deliveryOrderId
    );

    List<ProductPackageProduct> findByProductIdIn(
        Collection<Long> productIds
    );

    List<ProductPackageProduct> findByDeliveryOrderIdIn(
        Collection<Long> deliverOrderIds
    );

    /**
     * Counts distinct delivery orders within one package: rows for orders 5, 5 and 9 give 2.
     */
    @EzyQuery("SELECT COUNT(DISTINCT e.deliveryOrderId) " +
        "FROM ProductPackageProduct e " +
        "WHERE packageId = ?0")
    long countDeliveryOrderIdByPackageId(long packageId);
}
