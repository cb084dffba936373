/*
 * Builds product packages out of delivery orders, moves packages and their delivery orders through
 * statuses, merges delivery orders once a package reaches a receiving warehouse, deletes packages
 * and looks them up. Package creation chains lookups from delivery order to order product to
 * product to deliverable product. It saves the package before and after its label is known, then
 * writes a history entry, the package-product rows and the new delivery order status. Every status
 * change, whether by id, label or batch, goes through one private method that saves the package,
 * adds a history entry and updates the delivery orders packed in it. The lookups by product or
 * delivery order resolve package ids first and then reuse getProductPackageMapByIds.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyCollections;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzySets;
import com.tvd12.ezyfox.io.EzyStrings;
import lombok.AllArgsConstructor;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.DeliveryOrderStatus;
import org.mideto.ecommerce.entity.ProductPackage;
import org.mideto.ecommerce.entity.ProductPackageProduct;
import org.mideto.ecommerce.entity.ProductPackageStatus;
import org.mideto.ecommerce.model.DeliverableProductModel;
import org.mideto.ecommerce.model.OrderProductModel;
import org.mideto.ecommerce.model.ProductPackageModel;
import org.mideto.ecommerce.repo.ProductPackageHistoryRepository;
import org.mideto.ecommerce.repo.ProductPackageProductRepository;
import org.mideto.ecommerce.repo.ProductPackageRepository;
import org.mideto.ecommerce.repo.ShopAgencyRepository;
import org.mideto.ecommerce.result.ShopAgencyCodeAndNameResult;
import org.mideto.ecommerce.result.WeightInGramValueResult;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;
import org.mideto.ezyplatform.repo.AdminRepository;
import org.mideto.ezyplatform.result.IdNameResult;

/**
 * Lombok generates one constructor taking every final field below in declaration order, so adding,
 * removing or reordering a field changes that constructor's signature for every caller.
 */
@AllArgsConstructor
public class ProductPackageService {

    private final DeliveryOrderService deliveryOrderService;
    private final DeliverableProductService deliverableProductService;
    private final DeliveryOrderProductService deliveryOrderProductService;
    private final OrderProductService orderProductService;
    private final AdminRepository adminRepository;
    private final ProductService productService;
    private final ProductPackageRepository productPackageRepository;
    private final ProductPackageHistoryRepository productPackageHistoryRepository;
    private final ProductPackageProductRepository productPackageProductRepository;
    private final ShopAgencyRepository shopAgencyRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    /**
     * Returns the new package id, or 0 without touching any repository when the delivery order ids
     * are empty.
     */
    public long createPackageFromDeliveryOrderIds(
        long creatorAdminId,
        long creatorUserId,
        Collection<Long> deliveryOrderIds,
        String productPackageStatus,
        String deliveryOrderStatus
    ) {
        if (EzyCollections.isEmpty(deliveryOrderIds)) {
            return 0;
        }
        // A delivery order with no entry here falls back to order product id 0 in the loop below,
        // finds no deliverable product and gets no package row.
        Map<Long, Long> orderProductIdByDeliveryOrderIds =
            deliveryOrderProductService.getOrderProductIdMapByDeliveryOrderIds(
                deliveryOrderIds
            );
        Map<Long, OrderProductModel> orderProductByOrderProductId =
            orderProductService.getOrderProductMapByIds(
                orderProductIdByDeliveryOrderIds.values()
            );
        // The keys come from a map, so they never collide, but Collectors.toMap rejects null
        // values, so every order product must carry a non-null product id.
        Map<Long, Long> productIdByOrderProductId = orderProductByOrderProductId
            .entrySet()
            .stream()
            .collect(
                Collectors.toMap(
                    Map.Entry::getKey,
                    it -> it.getValue().getProductId()
                )
            );
        // Keyed by product id, so two delivery orders for the same product share one deliverable
        // entry; its size is passed below as the package's item count.
        Map<Long, DeliverableProductModel> deliverableProductByProductId =
            deliverableProductService.getDeliverableMapByProductIds(
                productIdByOrderProductId.values()
            );
        // Null weights are skipped rather than failing the sum; deliverables weighing 120, null
        // and 80 grams give 200, and a product shared by two delivery orders is counted once.
        BigDecimal totalWeightInGram =
            deliverableProductByProductId
                .values()
                .stream()
                .map(DeliverableProductModel::getWeightInGram)
                .filter(Objects::nonNull)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        // This one warehouse id is used for the package, its first history entry and the final
        // delivery order status update.
        long warehouseId =
            deliveryOrderService.getFirstWarehouseIdByDeliveryOrderIds(
                deliveryOrderIds
            );
        ProductPackage productPackage =
            modelToEntityConverter.toProductPackageEntity(
                creatorAdminId,
                creatorUserId,
                warehouseId,
                deliverableProductByProductId.size(),
                totalWeightInGram,
                productPackageStatus
            );
        // The label is built from the generated id, so the package is saved here without a label
        // and saved again once the label is set.
        productPackageRepository.save(productPackage);
        long productPackageId = productPackage.getId();

        productPackageHistoryRepository.save(
            modelToEntityConverter.toProductPackageHistoryEntity(
                productPackageId,
                warehouseId,
                "method_call: createPackageFromDeliveryOrderIds",
                productPackageStatus
            )
        );

        // The prefix falls back from agency code to agency display name, then admin display name,
        // then admin username, and finally an empty string, so toUpperCase below never sees null.
        ShopAgencyCodeAndNameResult shopAgencyName =
            shopAgencyRepository.findShopAgencyNameByAdminId(creatorAdminId);
        // Stays 0 when the creating admin has no shop agency.
        long agencyId = 0L;
        String productPackageLabelPrefix = null;
        if (shopAgencyName != null) {
            agencyId = shopAgencyName.getId();
            productPackageLabelPrefix = shopAgencyName.getCode();
            if (EzyStrings.isBlank(productPackageLabelPrefix)) {
                productPackageLabelPrefix = shopAgencyName.getDisplayName();
            }
        }
        if (EzyStrings.isBlank(productPackageLabelPrefix)) {
            productPackageLabelPrefix =
                createProductPackageLabelPrefixFromAdminIdOrEmpty(creatorAdminId);
        }
        // single-digit ids get a leading zero
        String productPackageLabel =
            productPackageLabelPrefix.toUpperCase() +
                (productPackageId < 10 ? '0' : "") +
                productPackageId;
        // Name and label get the same value; getProductPackageByLabel and the label-based status
        // update find the package by this value.
        productPackage.setAgencyId(agencyId);
        productPackage.setPackageName(productPackageLabel);
        productPackage.setPackageLabel(productPackageLabel);
        productPackageRepository.save(productPackage);

        // Package-product rows reuse the package's own creation time, so all of them share one
        // timestamp with the package.
        LocalDateTime now = productPackage.getCreatedAt();
        List<ProductPackageProduct> productPackageProducts =
            new ArrayList<>();
        // Iterates the caller's ids, not the maps, so a repeated delivery order id yields a
        // repeated row.
        for (Long deliveryOrderId : deliveryOrderIds) {
            long orderProductId =
                orderProductIdByDeliveryOrderIds.getOrDefault(
                    deliveryOrderId,
                    0L
                );
            long productId =
                productIdByOrderProductId.getOrDefault(orderProductId, 0L);
            DeliverableProductModel deliverableProduct =
                deliverableProductByProductId.get(productId);
            // Delivery orders whose product has no deliverable record are left out of the package.
            if (deliverableProduct == null) {
                continue;
            }
            OrderProductModel orderProductModel =
                orderProductByOrderProductId.get(orderProductId);
            ProductPackageProduct productPackageProduct =
                new ProductPackageProduct();
            productPackageProduct.setPackageId(productPackageId);
            productPackageProduct.setProductId(productId);
            productPackageProduct.setDeliveryOrderId(deliveryOrderId);
            // Falls back to zero when the order product could not be loaded.
            productPackageProduct.setAmount(
                orderProductModel != null
                    ? orderProductModel.getAmount()
                    : BigInteger.ZERO
            );
            productPackageProduct.setCreatedAt(now);
            productPackageProducts.add(productPackageProduct);
        }
        // Saved as one batch after the loop; the list may be empty if no delivery order resolved
        // to a deliverable product.
        productPackageProductRepository.save(productPackageProducts);

        // Covers every id passed in, including those skipped by the loop above.
        deliveryOrderService.updateDeliveryOrdersStatus(
            deliveryOrderIds,
            warehouseId,
            deliveryOrderStatus
        );
        return productPackageId;
    }

    /**
     * Returns the admin's display name, else the username, else an empty string; it never returns
     * null.
     */
    private String createProductPackageLabelPrefixFromAdminIdOrEmpty(
        long creatorAdminId
    ) {
        IdNameResult adminName = adminRepository.findAdminNameById(creatorAdminId);
        String productPackageLabelPrefix = null;
        if (adminName != null) {
            productPackageLabelPrefix = adminName.getDisplayName();
            if (EzyStrings.isBlank(productPackageLabelPrefix)) {
                productPackageLabelPrefix = adminName.getUsername();
            }
        }
        if (EzyStrings.isBlank(productPackageLabelPrefix)) {
            productPackageLabelPrefix = "";
        }
        return productPackageLabelPrefix;
    }

    /**
     * Throws ResourceNotFoundException when no package has this id.
     */
    public void updateProductPackageStatus(
        long productPackageId,
        String productPackageStatus,
        String deliveryOrderStatus,
        long atWarehouseId
    ) {
        ProductPackage entity =
            getProductPackageEntityByIdOrThrow(productPackageId);
        updateProductPackageStatus(
            entity,
            productPackageStatus,
            deliveryOrderStatus,
            atWarehouseId
        );
    }

    /**
     * Resolves the package by its label, throws ResourceNotFoundException when none matches, and
     * returns the package id so label-based callers learn it.
     */
    public long updateProductPackageStatus(
        String productPackageLabel,
        String productPackageStatus,
        String deliveryOrderStatus,
        long atWarehouseId
    ) {
        ProductPackage entity =
            getProductPackageEntityByLabelOrThrow(productPackageLabel);
        updateProductPackageStatus(
            entity,
            productPackageStatus,
            deliveryOrderStatus,
            atWarehouseId
        );
        return entity.getId();
    }

    /**
     * Shared by every status update: the new package status is merged into the entity and saved
     * first, a history entry records it with the warehouse where it happened, and the delivery
     * orders packed under this package get the delivery order status.
     */
    private void updateProductPackageStatus(
        ProductPackage entity,
        String productPackageStatus,
        String deliveryOrderStatus,
        long atWarehouseId
    ) {
        modelToEntityConverter.mergeToEntity(productPackageStatus, entity);
        productPackageRepository.save(entity);

        long productPackageId = entity.getId();
        productPackageHistoryRepository.save(
            modelToEntityConverter.toProductPackageHistoryEntity(
                productPackageId,
                atWarehouseId,
                "method_call: createPackageFromDeliveryOrderIds",
                productPackageStatus
            )
        );

        deliveryOrderService.updatePackagedDeliveryOrdersStatus(
            productPackageId,
            atWarehouseId,
            deliveryOrderStatus
        );
    }

    /**
     * Same update as the id-based variant, but a missing package is ignored instead of raising
     * ResourceNotFoundException.
     */
    public void updateProductPackageStatusIfExists(
        long productPackageId,
        String productPackageStatus,
        String deliveryOrderStatus,
        long atWarehouseId
    ) {
        ProductPackage entity = productPackageRepository.findById(productPackageId);
        if (entity != null) {
            updateProductPackageStatus(
                entity,
                productPackageStatus,
                deliveryOrderStatus,
                atWarehouseId
            );
        }
    }

    /**
     * Only packages the repository actually returns are updated; unknown ids are dropped silently,
     * and each package gets its own save, history entry and delivery order update.
     */
    public void updateProductPackagesStatus(
        Collection<Long> productPackageIds,
        String productPackageStatus,
        String deliveryOrderStatus,
        long atWarehouseId
    ) {
        if (productPackageIds.isEmpty()) {
            return;
        }
        List<ProductPackage> entities = productPackageRepository.findListByIds(productPackageIds);
        for (ProductPackage entity : entities) {
            updateProductPackageStatus(
                entity,
                productPackageStatus,
                deliveryOrderStatus,
                atWarehouseId
            );
        }
    }

    /**
     * Combines split delivery orders back into their parents once the package arrives, and marks
     * every other delivery order in it as at the receiving warehouse.
     */
    public void mergeDeliveryOrdersInPackageAtReceivingWarehouse(
        long productPackageId,
        long atWarehouseId
    ) {
        List<ProductPackageProduct> entities =
            productPackageProductRepository.findListByField(
                "packageId",
                productPackageId
            );
        Set<Long> deliveryOrderIds =
            EzySets.newHashSet(
                entities,
                ProductPackageProduct::getDeliveryOrderId
            );
        Map<Long, List<Long>> deliveryOrderIdsByParentId =
            deliveryOrderService.getDeliveryOrderIdsMapByParentIds(
                deliveryOrderIds
            );
        // Collectors.toMap has no merge function here, so a delivery order listed twice in one
        // package throws IllegalStateException.
        Map<Long, Long> productIdByDeliveryOrderId =
            entities
                .stream()
                .collect(
                    Collectors.toMap(
                        ProductPackageProduct::getDeliveryOrderId,
                        ProductPackageProduct::getProductId
                    )
                );
        // Turns delivery order ids into product ids on both sides: parent 10 with children [11,
        // 12] and package rows 10 to P1, 11 to P2, 12 to P3 gives {P1: [P2, P3]}; a delivery order
        // missing from the package maps to product 0.
        Map<Long, List<Long>> productIdByParentId =
            deliveryOrderIdsByParentId
                .entrySet()
                .stream()
                .collect(
                    Collectors.toMap(
                        e -> productIdByDeliveryOrderId.getOrDefault(e.getKey(), 0L),
                        e -> e.getValue()
                            .stream()
                            .map(it -> productIdByDeliveryOrderId.getOrDefault(it, 0L))
                            .collect(Collectors.toList())
                    )
                );
        // Products, deliverable products and order products are merged with the same
        // parent-to-children map before the merged delivery orders get their status.
        productService.mergeProducts(productIdByParentId);
        deliverableProductService.mergeDeliverableProducts(productIdByParentId);
        orderProductService.mergeOrderProducts(productIdByParentId);
        deliveryOrderService.updateMergedDeliveryOrdersStatusAtReceivingWarehouse(
            deliveryOrderIdsByParentId,
            atWarehouseId
        );
        // Collects every parent and child id involved in a merge so they are excluded from the
        // plain status update below.
        Set<Long> parentAndChildDeliveryOrderIds =
            deliveryOrderIdsByParentId
                .entrySet()
                .stream()
                .flatMap(e -> Stream.concat(Stream.of(e.getKey()), e.getValue().stream()))
                .collect(Collectors.toSet());
        // What remains are delivery orders that took part in no merge; each is set to
        // AT_RECEIVING_WAREHOUSE at this warehouse.
        deliveryOrderIds.removeAll(parentAndChildDeliveryOrderIds);
        deliveryOrderService.updateDeliveryOrdersStatus(
            deliveryOrderIds,
            atWarehouseId,
            DeliveryOrderStatus.AT_RECEIVING_WAREHOUSE.toString()
        );
    }

    /**
     * Resets the packaged delivery orders to the given status with warehouse 0 before the
     * package-product rows are removed. Both steps run even when the package itself no longer
     * exists.
     */
    public void deleteProductPackageById(
        long productPackageId,
        String deliveryOrderStatus
    ) {
        deliveryOrderService.updatePackagedDeliveryOrdersStatus(
            productPackageId,
            0L,
            deliveryOrderStatus
        );
        productPackageProductRepository.deleteByPackageId(productPackageId);
        ProductPackage entity =
            productPackageRepository.findById(productPackageId);
        if (entity != null) {
            // A history entry is written only when the package existed; its text is the package as
            // JSON, or the method-call text when conversion yields nothing, and its status is
            // DELETED.
            productPackageRepository.delete(productPackageId);
            productPackageHistoryRepository.save(
                modelToEntityConverter.toProductPackageHistoryEntity(
                    productPackageId,
                    entityToModelConverter.toJsonOrDefault(
                        entity,
                        "method_call: deleteProductPackageById"
                    ),
                    ProductPackageStatus.DELETED.toString()
                )
            );
        }
    }

    /**
     * A null collection is a no-op. The second argument is forwarded to each delete as the
     * delivery order status.
     */
    public void deleteProductPackageByIds(
        Collection<Long> productPackageIds,
        String productPackageStatus
    ) {
        if (productPackageIds != null) {
            productPackageIds
                .forEach(productPackageId ->
                    deleteProductPackageById(
                        productPackageId,
                        productPackageStatus
                    )
                );
        }
    }

    /**
     * The repository result goes to the converter unchecked, including when no package has this
     * id.
     */
    public ProductPackageModel getProductPackageById(long productPackageId) {
        return entityToModelConverter.toModel(
            productPackageRepository.findById(productPackageId)
        );
    }

    public ProductPackageModel getProductPackageByLabel(
        String packageLabel
    ) {
        return entityToModelConverter.toModel(
            productPackageRepository.findByField(
                "packageLabel",
                packageLabel
            )
        );
    }

    /**
     * Returns null when no package-product row references the delivery order; otherwise the
     * package of the row the repository returns is converted.
     */
    public ProductPackageModel getProductPackageByDeliveryOrderId(
        long deliveryOrderId
    ) {
        ProductPackageProduct entity =
            productPackageProductRepository.findByDeliveryOrderIdOrderByPackageIdDesc(deliveryOrderId);
        if (entity == null) {
            return null;
        }
        ProductPackage productPackage =
            productPackageRepository.findById(entity.getPackageId());
        return entityToModelConverter.toModel(productPackage);
    }

    public List<ProductPackageModel> getProductPackagesByIds(
        Collection<Long> productPackageIds
    ) {
        // An empty id collection short-circuits to an immutable empty list without a query.
        if (EzyCollections.isEmpty(productPackageIds)) {
            return Collections.emptyList();
        }
        return EzyLists.newArrayList(
            productPackageRepository.findListByIds(productPackageIds),
            entityToModelConverter::toModel
        );
    }

    public Map<Long, ProductPackageModel> getProductPackageMapByIds(
        Collection<Long> productPackageIds
    ) {
        // Keyed by package id; an empty input returns an immutable empty map without a query.
        if (EzyCollections.isEmpty(productPackageIds)) {
            return Collections.emptyMap();
        }
        return productPackageRepository
            .findListByIds(productPackageIds)
            .stream()
            .collect(
                Collectors.toMap(
                    ProductPackage::getId,
                    entityToModelConverter::toModel
                )
            );
    }

    /**
     * Maps each product to the package that holds it; when a product sits in several packages, the
     * row returned last by the repository wins through the (o, n) -> n merge.
     */
    public Map<Long, ProductPackageModel> getProductPackageMapByProductIds(
        Collection<Long> productIds
    ) {
        if (EzyCollections.isEmpty(productIds)) {
            return Collections.emptyMap();
        }
        Map<Long, Long> packageIdByProductId =
            productPackageProductRepository
                .findByProductIdIn(productIds)
                .stream()
                .collect(
                    Collectors.toMap(
                        ProductPackageProduct::getProductId,
                        ProductPackageProduct::getPackageId,
                        (o, n) -> n
                    )
                );
        return toProductPackageMapByItemIds(packageIdByProductId);
    }

    /**
     * Same resolution as the product-based lookup, keyed by delivery order id; a delivery order in
     * several packages keeps the last row returned.
     */
    public Map<Long, ProductPackageModel> getProductPackageMapByDeliveryOrderIds(
        Collection<Long> deliveryOrderIds
    ) {
        if (EzyCollections.isEmpty(deliveryOrderIds)) {
            return Collections.emptyMap();
        }
        Map<Long, Long> packageIdByDeliveryOrderId =
            productPackageProductRepository
                .findByDeliveryOrderIdIn(deliveryOrderIds)
                .stream()
                .collect(
                    Collectors.toMap(
                        ProductPackageProduct::getDeliveryOrderId,
                        ProductPackageProduct::getPackageId,
                        (o, n) -> n
                    )
                );
        return toProductPackageMapByItemIds(packageIdByDeliveryOrderId);
    }

    /**
     * The map argument goes from item id to package id despite its name. Entries whose package is
     * no longer found are dropped: {5: 100, 6: 200} with only package 100 present gives {5:
     * package 100}.
     */
    private Map<Long, ProductPackageModel> toProductPackageMapByItemIds(
        Map<Long, Long> itemIdByProductId
    ) {
        Map<Long, ProductPackageModel> packageById =
            getProductPackageMapByIds(itemIdByProductId.values());
        return itemIdByProductId
            .entrySet()
            .stream()
            .filter(it -> packageById.containsKey(it.getValue()))
            .collect(
                Collectors.toMap(
                    Map.Entry::getKey,
                    it -> packageById.get(it.getValue()),
                    (o, n) -> n
                )
            );
    }

    /**
     * Both bounds are required. A missing query result or a null sum both come back as zero, so
     * callers never receive null.
     */
    public BigDecimal sumWeightInGramByCreatedAtRangeInclusive(
        LocalDateTime fromInclusive,
        LocalDateTime toInclusive
    ) {
        if (fromInclusive == null) {
            throw new IllegalArgumentException("fromInclusive can not be null");
        }
        if (toInclusive == null) {
            throw new IllegalArgumentException("toInclusive can not be null");
        }
        WeightInGramValueResult result =
            productPackageRepository.findTotalWeightInGramByCreatedAtRangeInclusive(
                fromInclusive,
                toInclusive
            );
        BigDecimal value = result != null ? result.getWeightInGram() : BigDecimal.ZERO;
        return value != null ? value : BigDecimal.ZERO;
    }

    /**
     * Same as the inclusive variant except that packages created exactly at toExclusive are not
     * counted.
     */
    public BigDecimal sumWeightInGramByCreatedAtRangeExclusive(
        LocalDateTime fromInclusive,
        LocalDateTime toExclusive
    ) {
        if (fromInclusive == null) {
            throw new IllegalArgumentException("fromInclusive can not be null");
        }
        if (toExclusive == null) {
            throw new IllegalArgumentException("toExclusive can not be null");
        }
        WeightInGramValueResult result =
            productPackageRepository.findTotalWeightInGramByCreatedAtRangeExclusive(
                fromInclusive,
                toExclusive
            );
        BigDecimal value = result != null ? result.getWeightInGram() : BigDecimal.ZERO;
        return value != null ? value : BigDecimal.ZERO;
    }

    /**
     * Throws ResourceNotFoundException naming productPackage when the id is unknown.
     */
    private ProductPackage getProductPackageEntityByIdOrThrow(
        long productPackageId
    ) {
        ProductPackage entity =
            productPackageRepository.findById(productPackageId);
        if (entity == null) {
            throw new ResourceNotFoundException("productPackage");
        }
        return entity;
    }

    /**
     * Looks the package up by its exact label, as set at creation, and throws
     * ResourceNotFoundException when none matches.
     */
    private ProductPackage getProductPackageEntityByLabelOrThrow(
        String productPackageLabel
    ) {
        ProductPackage entity =
            productPackageRepository.findByField(
                "packageLabel",
                productPackageLabel
            );
        if (entity == null) {
            throw new ResourceNotFoundException("productPackage");
        }
        return entity;
    }
}
