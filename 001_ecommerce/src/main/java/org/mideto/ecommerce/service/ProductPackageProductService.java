/*
 * Removes package-to-product link rows, chosen by product id or by delivery order id, and first
 * shrinks each affected package's product count and weight by what the removed products added to
 * it. Each public method finds the matching link rows and passes them to one private routine. That
 * routine groups the rows by package, loads the packages and products, recomputes and saves the
 * packages, then deletes each link by its composite id. The collection variants return without
 * querying when given no ids.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyCollections;
import lombok.AllArgsConstructor;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.entity.DeliverableProduct;
import org.mideto.ecommerce.entity.ProductPackage;
import org.mideto.ecommerce.entity.ProductPackageProduct;
import org.mideto.ecommerce.entity.ProductPackageProductId;
import org.mideto.ecommerce.repo.DeliverableProductRepository;
import org.mideto.ecommerce.repo.ProductPackageProductRepository;
import org.mideto.ecommerce.repo.ProductPackageRepository;
import org.mideto.ezyplatform.time.ClockProxy;

@AllArgsConstructor
public class ProductPackageProductService {

    /**
     * Supplies the single timestamp written to every package updated in one call.
     */
    private final ClockProxy clock;
    private final DeliverableProductRepository deliverableProductRepository;
    private final ProductPackageRepository productPackageRepository;
    private final ProductPackageProductRepository productPackageProductRepository;

    public void deleteProductPackageProductsByProductId(long productId) {
        List<ProductPackageProduct> entities = productPackageProductRepository.findListByField(
            "productId",
            productId
        );
        deleteProductPackageProductEntities(entities);
    }

    public void deleteProductPackageProductsByProductIds(
        Collection<Long> productIds
    ) {
        // With no ids there is nothing to look up, so no IN query is issued.
        if (EzyCollections.isEmpty(productIds)) {
            return;
        }
        List<ProductPackageProduct> entities = productPackageProductRepository
            .findByProductIdIn(productIds);
        deleteProductPackageProductEntities(entities);
    }

    public void deleteProductPackageProductsByDeliveryOrderId(
        long deliveryOrderId
    ) {
        List<ProductPackageProduct> entities = productPackageProductRepository.findListByField(
            "deliveryOrderId",
            deliveryOrderId
        );
        deleteProductPackageProductEntities(entities);
    }

    public void deleteProductPackageProductsByDeliveryOrderIds(
        Collection<Long> deliveryOrderIds
    ) {
        if (EzyCollections.isEmpty(deliveryOrderIds)) {
            return;
        }
        List<ProductPackageProduct> entities = productPackageProductRepository
            .findByDeliveryOrderIdIn(deliveryOrderIds);
        deleteProductPackageProductEntities(entities);
    }

    /**
     * Shared by all four public methods; expects a non-null list and does nothing when it is
     * empty.
     */
    private void deleteProductPackageProductEntities(
        List<ProductPackageProduct> entities
    ) {
        if (entities.isEmpty()) {
            return;
        }
        // Maps each package id to the product ids being unlinked from it. For example, rows (7,1),
        // (7,2) and (8,1) give 7 -> [1, 2] and 8 -> [1].
        Map<Long, List<Long>> productIdsByPackageId = entities
            .stream()
            .collect(
                Collectors.groupingBy(
                    ProductPackageProduct::getPackageId,
                    Collectors.mapping(
                        ProductPackageProduct::getProductId,
                        Collectors.toList()
                    )
                )
            );
        Collection<Long> packageIds = productIdsByPackageId.keySet();
        // A set, so a product linked to several packages is loaded only once.
        Collection<Long> productIds = entities
            .stream()
            .map(ProductPackageProduct::getProductId)
            .collect(Collectors.toSet());
        if (!productIdsByPackageId.isEmpty()) {
            List<ProductPackage> packages = productPackageRepository.findListByIds(
                packageIds
            );
            // Keyed by product id; Collectors.toMap throws if the repository returns two rows with
            // the same id.
            Map<Long, DeliverableProduct> productById = deliverableProductRepository
                .findListByIds(productIds)
                .stream()
                .collect(
                    Collectors.toMap(
                        DeliverableProduct::getProductId,
                        it -> it
                    )
                );
            LocalDateTime now = clock.nowDateTime();
            for (ProductPackage productPackage : packages) {
                // The empty-list default means a loaded package with no matching rows keeps its
                // count and weight.
                List<Long> packageProductIds = productIdsByPackageId.getOrDefault(
                    productPackage.getId(),
                    Collections.emptyList()
                );
                // Each unlinked row counts as one product. A package holding 3 products with 2
                // unlinked drops to 1; the result is clamped at 0.
                long numberOfProducts =
                    productPackage.getNumberOfProducts() - packageProductIds.size();
                if (numberOfProducts < 0) {
                    numberOfProducts = 0;
                }
                BigDecimal productWeightInGram = BigDecimal.ZERO;
                // A product the repository did not return adds no weight, so its grams stay in the
                // package total.
                for (Long productId : packageProductIds) {
                    DeliverableProduct product = productById.get(productId);
                    if (product != null) {
                        productWeightInGram =
                            productWeightInGram.add(product.getWeightInGram());
                    }
                }
                // A 500 g package losing products of 200 g and 150 g becomes 150 g; a negative
                // result is clamped to zero.
                BigDecimal weightInGram =
                    productPackage.getWeightInGram().subtract(productWeightInGram);
                if (weightInGram.compareTo(BigDecimal.ZERO) < 0) {
                    weightInGram = BigDecimal.ZERO;
                }
                productPackage.setNumberOfProducts(numberOfProducts);
                productPackage.setWeightInGram(weightInGram);
                productPackage.setUpdatedAt(now);
            }
            // All recomputed packages are saved in one call, before any link row is deleted.
            productPackageRepository.save(packages);
        }
        // Links are deleted one by one, using the package id and product id of each row as the
        // composite key.
        entities.forEach(it -> productPackageProductRepository.delete(
            new ProductPackageProductId(it.getPackageId(), it.getProductId())
        ));
    }
}
