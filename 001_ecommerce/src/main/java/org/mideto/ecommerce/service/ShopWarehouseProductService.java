/*
 * Keeps per-warehouse stock amounts of products. Writes of a remaining amount go through the
 * transactional repository with a timestamp from the clock. Batch methods fan out to the
 * single-item methods on parallel streams, so each product or warehouse is handled on its own, in
 * no set order. The IfNotExists variants check the plain repository for an existing row and write
 * only when none is found. Reads convert entities to models.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import lombok.AllArgsConstructor;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.ShopWarehouseProduct;
import org.mideto.ecommerce.model.ShopWarehouseProductModel;
import org.mideto.ecommerce.repo.ShopWarehouseProductRepository;
import org.mideto.ecommerce.repo.ShopWarehouseProductTransactionalRepository;
import org.mideto.ezyplatform.time.ClockProxy;

@AllArgsConstructor
public class ShopWarehouseProductService {

    /**
     * Supplies the date-time passed with each transactional write.
     */
    private final ClockProxy clock;
    private final ShopWarehouseProductRepository warehouseProductRepository;
    private final ShopWarehouseProductTransactionalRepository warehouseProductTransactionalRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public void saveWarehouseProduct(
        long byAdminId,
        long byUserId,
        long warehouseId,
        long productId,
        BigInteger remainingAmount
    ) {
        // The timestamp is taken per call, so items in one batch can carry slightly different
        // times.
        warehouseProductTransactionalRepository.saveRemainingAmount(
            byAdminId,
            byUserId,
            warehouseId,
            productId,
            remainingAmount,
            clock.nowDateTime()
        );
    }

    public void saveWarehouseProducts(
        long byAdminId,
        long byUserId,
        long warehouseId,
        Map<Long, BigInteger> remainingAmountByProductId
    ) {
        // Parallel forEach gives no order between products, and an exception from one entry
        // reaches the caller.
        remainingAmountByProductId
            .entrySet()
            .stream()
            .parallel()
            .forEach(e -> saveWarehouseProduct(
                byAdminId,
                byUserId,
                warehouseId,
                e.getKey(),
                e.getValue()
            ));
    }

    public void saveWarehouseProductIfNotExists(
        long byAdminId,
        long byUserId,
        long warehouseId,
        long productId,
        BigInteger remainingAmount
    ) {
        ShopWarehouseProduct entity =
            warehouseProductRepository.findByWarehouseIdAndProductId(
                warehouseId,
                productId
            );
        // An existing row is left untouched whatever its amount; remainingAmount only applies to a
        // new row.
        if (entity == null) {
            saveWarehouseProduct(
                byAdminId,
                byUserId,
                warehouseId,
                productId,
                remainingAmount
            );
        }
    }

    public void saveWarehousesProductIfNotExists(
        long byAdminId,
        long byUserId,
        Collection<Long> warehouseIds,
        long productId,
        BigInteger remainingAmount
    ) {
        // Each warehouse is checked and seeded on its own with the same product and amount. For
        // example, ids {1, 2} where only warehouse 2 holds the product writes a row for warehouse
        // 1 only.
        warehouseIds.stream()
            .parallel()
            .forEach(warehouseId ->
                saveWarehouseProductIfNotExists(
                    byAdminId,
                    byUserId,
                    warehouseId,
                    productId,
                    remainingAmount
                ));
    }

    public BigInteger updateWarehouseProductRemainAmount(
        long byAdminId,
        long byUserId,
        long warehouseId,
        long productId,
        BigInteger amount
    ) {
        // Returns whatever the transactional repository yields for this change, stamped with the
        // current time.
        return warehouseProductTransactionalRepository.updateRemainingAmount(
            byAdminId,
            byUserId,
            warehouseId,
            productId,
            amount,
            clock.nowDateTime()
        );
    }

    public void deleteWarehouseProductById(long warehouseProductId) {
        // Deletes by row id through the transactional repository, while the pair-based deletes
        // below use the plain repository.
        warehouseProductTransactionalRepository.delete(warehouseProductId);
    }

    public void deleteWarehouseProductByWarehouseIdAndProductId(
        long warehouseId,
        long productId
    ) {
        warehouseProductRepository.deleteByWarehouseIdAndProductId(
            warehouseId,
            productId
        );
    }

    public void deleteWarehouseProductByWarehouseIdAndProductIds(
        long warehouseId,
        Collection<Long> productIds
    ) {
        // An empty collection returns early, so no IN query runs.
        if (productIds.isEmpty()) {
            return;
        }
        warehouseProductRepository.deleteByWarehouseIdAndProductIdIn(
            warehouseId,
            productIds
        );
    }

    public List<ShopWarehouseProductModel> getWarehouseProductsByProductId(
        long productId
    ) {
        // Matches on the entity field "productId" across every warehouse, giving one model per
        // warehouse row.
        return EzyLists.newArrayList(
            warehouseProductRepository.findListByField("productId", productId),
            entityToModelConverter::toModel
        );
    }

    public Map<Long, ShopWarehouseProductModel> getWarehouseProductMapByProductIds(
        long warehouseId,
        Collection<Long> productIds
    ) {
        // An empty collection skips the query and yields an immutable empty map.
        if (productIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Keyed by product id within one warehouse, and products without a row are absent. toMap
        // throws IllegalStateException if two rows share a product id.
        return warehouseProductRepository
            .findByWarehouseIdAndProductIdIn(warehouseId, productIds)
            .stream()
            .collect(Collectors.toMap(
                ShopWarehouseProduct::getProductId,
                entityToModelConverter::toModel
            ));
    }
}
