package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyCollections;
import lombok.AllArgsConstructor;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.entity.DeliverableProduct;
import org.mideto.ecommerce.entity.ProductPackage;
import org.mideto.ecommerce.entity.ProductPackageProduct;
import org.mideto.ecommerce.repo.DeliverableProductRepository;
import org.mideto.ecommerce.repo.ProductPackageProductRepository;
import org.mideto.ecommerce.repo.ProductPackageRepository;
import org.mideto.ezyplatform.time.ClockProxy;

@AllArgsConstructor
public class ProductPackageProductService {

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

    private void deleteProductPackageProductEntities(
        List<ProductPackageProduct> entities
    ) {
        if (entities.isEmpty()) {
            return;
        }
        Map<Long, Long> productIdByPackageId = entities
            .stream()
            .collect(
                Collectors.toMap(
                    ProductPackageProduct::getPackageId,
                    ProductPackageProduct::getProductId
                )
            );
        Collection<Long> packageIds = productIdByPackageId.keySet();
        Collection<Long> productIds = productIdByPackageId.values();
        if (!productIdByPackageId.isEmpty()) {
            List<ProductPackage> packages = productPackageRepository.findListByIds(
                packageIds
            );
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
                long numberOfProducts = productPackage.getNumberOfProducts() - 1;
                if (numberOfProducts < 0) {
                    numberOfProducts = 0;
                }
                long productId = productIdByPackageId.getOrDefault(
                    productPackage.getId(),
                    0L
                );
                DeliverableProduct product = productById.get(productId);
                BigDecimal productWeightInKg = product != null
                    ? product.getWeightInGram()
                    : BigDecimal.ZERO;
                BigDecimal weightInGram =
                    productPackage.getWeightInGram().subtract(productWeightInKg);
                if (weightInGram.compareTo(BigDecimal.ZERO) < 0) {
                    weightInGram = BigDecimal.ZERO;
                }
                productPackage.setNumberOfProducts(numberOfProducts);
                productPackage.setWeightInGram(weightInGram);
                productPackage.setUpdatedAt(now);
            }
            productPackageRepository.save(packages);
        }
        productPackageProductRepository.deleteByProductIdIn(productIds);
    }
}
