/*
 * Keeps per-product delivery data, mainly weight in grams, in the repository and reads it back as
 * models, id lists, weight maps and sums. Reads go through the repository and the entity-to-model
 * converter, and single saves go through the model-to-entity converter. Batch reads return an
 * empty list or map for an empty id collection without running a query. mergeDeliverableProducts
 * adds the weights of child products to their parent, sets each child's weight to zero, and saves
 * parents and children in one call.
 */
package org.mideto.ecommerce.service;

import lombok.AllArgsConstructor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.DeliverableProduct;
import org.mideto.ecommerce.model.DeliverableProductModel;
import org.mideto.ecommerce.model.SaveDeliverableProductModel;
import org.mideto.ecommerce.repo.DeliverableProductRepository;
import org.mideto.ecommerce.result.WeightInGramResult;
import org.mideto.ezyplatform.result.IdResult;

import static com.tvd12.ezyfox.io.EzyLists.combine;
import static com.tvd12.ezyfox.io.EzyLists.newArrayList;
import static java.math.BigDecimal.ZERO;
import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toMap;
import static java.util.stream.Collectors.toSet;

@AllArgsConstructor
public class DeliverableProductService {

    private final DeliverableProductRepository deliverableProductRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public void saveDeliverableProduct(SaveDeliverableProductModel model) {
        deliverableProductRepository.save(
            modelToEntityConverter.toEntity(model));
    }

    /**
     * Each map entry holds a parent product id and its child ids. All ids are loaded in one query,
     * a parent with no stored row is skipped, and child ids with no row are dropped. Example: a
     * parent weight of null with children weighing 200 and 300 gives the parent 0 + 200 + 300 =
     * 500, and both children are set to 0.
     */
    public void mergeDeliverableProducts(Map<Long, List<Long>> productIdByParentId) {
        Set<Map.Entry<Long, List<Long>>> entries = productIdByParentId.entrySet();
        Set<Long> allIds = entries.stream()
            .flatMap(e -> Stream.concat(
                Stream.of(e.getKey()), e.getValue().stream()
            ))
            .collect(toSet());
        // No ids at all means there is nothing to load or save, so the repository is not touched.
        if (allIds.isEmpty()) {
            return;
        }
        // The map is keyed by product id, and Collectors.toMap throws if the query returns two
        // rows with the same product id.
        Map<Long, DeliverableProduct> productById =
            deliverableProductRepository.findListByIds(allIds)
                .stream()
                .collect(toMap(DeliverableProduct::getProductId, it -> it));
        List<DeliverableProduct> parents = new ArrayList<>();
        List<DeliverableProduct> allChildren = new ArrayList<>();
        entries.forEach(e -> {
            DeliverableProduct parent = productById.get(e.getKey());
            if (parent == null) {
                return;
            }
            List<DeliverableProduct> children = e.getValue()
                .stream()
                .map(productById::get)
                .filter(Objects::nonNull)
                .collect(toList());
            // Children with a null weight add nothing to the sum instead of failing it.
            BigDecimal childrenWeightInGram = children
                .stream()
                .map(DeliverableProduct::getWeightInGram)
                .filter(Objects::nonNull)
                .reduce(ZERO, BigDecimal::add);
            BigDecimal currentWeightInGram = parent.getWeightInGram();
            // A parent with no weight counts as zero, so the add below never sees null.
            if (currentWeightInGram == null) {
                currentWeightInGram = ZERO;
            }
            BigDecimal newWeightInGram = currentWeightInGram.add(childrenWeightInGram);
            parent.setWeightInGram(newWeightInGram);
            parents.add(parent);
            allChildren.addAll(children);
        });
        // Zeroing runs only after every parent has been summed, so each sum reads the children's
        // loaded weights and not zeros, even when a child appears under more than one parent.
        allChildren.forEach(it -> it.setWeightInGram(ZERO));
        // Parents and children are written together in a single save call.
        List<DeliverableProduct> entities = combine(parents, allChildren);
        deliverableProductRepository.save(entities);
    }

    public void deleteDeliverableProductByProductId(long productId) {
        deliverableProductRepository.delete(productId);
    }

    /**
     * Passes the ids to the repository's delivery-required query and unwraps each IdResult to its
     * id value.
     */
    public List<Long> getDeliveryRequiredProductIds(Collection<Long> productIds) {
        if (productIds.isEmpty()) {
            return Collections.emptyList();
        }
        return newArrayList(
            deliverableProductRepository.findDeliveryRequiredProductIds(productIds),
            IdResult::getId
        );
    }

    public DeliverableProductModel getDeliverableProductByProductId(long productId) {
        return entityToModelConverter.toModel(
            deliverableProductRepository.findById(productId));
    }

    public Map<Long, DeliverableProductModel> getDeliverableMapByProductIds(
        Collection<Long> productIds
    ) {
        if (productIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return deliverableProductRepository.findListByIds(productIds)
            .stream()
            .collect(toMap(
                DeliverableProduct::getProductId,
                entityToModelConverter::toModel
            ));
    }

    public Map<Long, BigDecimal> getWeightInGramMapByProductIds(
        Collection<Long> productIds
    ) {
        if (productIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Rows with a null weight are dropped first, because Collectors.toMap throws on a null
        // value, so those product ids are absent from the returned map.
        return deliverableProductRepository
            .findWeightInGramsByProductIds(productIds)
            .stream()
            .filter(it -> it.getWeightInGram() != null)
            .collect(toMap(
                WeightInGramResult::getId,
                WeightInGramResult::getWeightInGram
            ));
    }

    /**
     * Adds up the values from getWeightInGramMapByProductIds, so an empty input or all-null
     * weights give ZERO.
     */
    public BigDecimal sumWeightInGramByProductIds(
        Collection<Long> productIds
    ) {
        return getWeightInGramMapByProductIds(productIds)
            .values()
            .stream()
            .reduce(ZERO, BigDecimal::add);
    }
}
