/*
 * Manages product material rows: it creates and updates them through the model-to-entity
 * converter, deletes them along with their size-color-price rows, and reads them back as models,
 * name models, or maps keyed by id or product id. Each read goes through the repository and then
 * one of the three converters, chosen by whether the repository returns entities or name results.
 * Update and delete first load the entity through getProductMaterialEntityByIdOrThrow, so an
 * unknown id stops them with ResourceNotFoundException before anything is written.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.converter.EcommerceResultToModelConverter;
import org.mideto.ecommerce.entity.ProductMaterial;
import org.mideto.ecommerce.model.ProductMaterialModel;
import org.mideto.ecommerce.model.ProductMaterialNameModel;
import org.mideto.ecommerce.model.SaveProductMaterialModel;
import org.mideto.ecommerce.repo.ProductMaterialRepository;
import org.mideto.ecommerce.repo.ProductSizeColorPriceRepository;
import org.mideto.ecommerce.result.ProductMaterialNameResult;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

@AllArgsConstructor
public class ProductMaterialService {

    private final ProductMaterialRepository productMaterialRepository;
    private final ProductSizeColorPriceRepository productSizeColorPriceRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;
    private final EcommerceResultToModelConverter resultToModelConverter;

    public long addProductMaterial(SaveProductMaterialModel model) {
        ProductMaterial entity = modelToEntityConverter.toEntity(model);
        productMaterialRepository.save(entity);
        // The id is read from the entity after save, so it reflects any id the save step set on
        // the converted entity.
        return entity.getId();
    }

    public void updateProductMaterial(
        long productMaterialId,
        SaveProductMaterialModel model
    ) {
        // Loading first makes an unknown id throw instead of saving a new row; mergeToEntity then
        // copies the model onto the loaded entity before it is saved back.
        ProductMaterial entity = getProductMaterialEntityByIdOrThrow(productMaterialId);
        modelToEntityConverter.mergeToEntity(model, entity);
        productMaterialRepository.save(entity);
    }

    public void deleteProductMaterialById(long productMaterialId) {
        // The entity is loaded before deletion because its product id is still needed for the
        // price cleanup once the material row is gone; an unknown id throws and nothing is
        // deleted.
        ProductMaterial entity = getProductMaterialEntityByIdOrThrow(productMaterialId);
        productMaterialRepository.delete(productMaterialId);
        // Removes the size-color-price rows for this product and material pair after the material
        // itself, as a separate repository call.
        productSizeColorPriceRepository.deleteByProductIdAndMaterialId(
            entity.getProductId(),
            productMaterialId
        );
    }

    public ProductMaterialModel getProductMaterialById(long productMaterialId) {
        // The findById result goes straight to the converter with no null check, unlike
        // getProductMaterialEntityByIdOrThrow.
        return entityToModelConverter.toModel(
            productMaterialRepository.findById(productMaterialId)
        );
    }

    public ProductMaterialModel getProductMaterialByProductIdAndMaterialName(
        long productId,
        String materialName
    ) {
        return entityToModelConverter.toModel(
            productMaterialRepository.findByProductIdAndMaterialName(
                productId,
                materialName
            )
        );
    }

    public List<ProductMaterialModel> getProductMaterialsByProductId(long productId) {
        // Caps the read at 1500 rows.
        return getProductMaterialsByProductId(productId, 1500);
    }

    public List<ProductMaterialModel> getProductMaterialsByProductId(
        long productId,
        int limit
    ) {
        // Rows come back by display order descending and are converted one by one, so the list
        // keeps that order.
        return EzyLists.newArrayList(
            productMaterialRepository
                .findByProductIdOrderByDisplayOrderDesc(
                    productId,
                    Next.fromLimit(limit)
                ),
            entityToModelConverter::toModel
        );
    }

    public List<ProductMaterialNameModel> getProductMaterialNamesByProductId(
        long productId,
        int limit
    ) {
        // Uses the same paging as getProductMaterialsByProductId, but reads name results and
        // converts them with the result converter.
        return EzyLists.newArrayList(
            productMaterialRepository
                .findNamesByProductIdOrderByDisplayOrderDesc(
                    productId,
                    Next.fromLimit(limit)
                ),
            resultToModelConverter::toModel
        );
    }

    public Map<Long, ProductMaterialModel> getProductMaterialMapByIds(
        Collection<Long> productMaterialIds
    ) {
        // An empty input returns an immutable empty map without querying the repository.
        if (productMaterialIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Collectors.toMap throws IllegalStateException if two returned entities share an id, and
        // the map's iteration order does not follow the input order.
        return productMaterialRepository.findListByIds(productMaterialIds)
            .stream()
            .collect(
                Collectors.toMap(
                    ProductMaterial::getId,
                    entityToModelConverter::toModel
                )
            );
    }

    public Map<Long, ProductMaterialNameModel> getProductMaterialNameMapByIds(
        Collection<Long> ids
    ) {
        if (ids.isEmpty()) {
            return Collections.emptyMap();
        }
        // Keyed by the id on each name result; a repeated id would make toMap throw
        // IllegalStateException.
        return productMaterialRepository.findNamesByIdIn(ids)
            .stream()
            .collect(
                Collectors.toMap(
                    ProductMaterialNameResult::getId,
                    resultToModelConverter::toModel
                )
            );
    }

    public Map<Long, List<ProductMaterialModel>> getProductMaterialsMapByProductIds(
        Collection<Long> productIds
    ) {
        if (productIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // groupingBy keeps encounter order inside each list, so every product's materials stay in
        // descending display order; a product with no materials is absent from the map, not mapped
        // to an empty list.
        return productMaterialRepository
            .findByProductIdInOrderByDisplayOrderDesc(productIds)
            .stream()
            .collect(
                Collectors.groupingBy(
                    ProductMaterial::getProductId,
                    Collectors.mapping(
                        entityToModelConverter::toModel,
                        Collectors.toList()
                    )
                )
            );
    }

    /**
     * Shared lookup for update and delete: it returns the entity, or throws
     * ResourceNotFoundException naming the resource when findById returns null.
     */
    public ProductMaterial getProductMaterialEntityByIdOrThrow(
        long productMaterialId
    ) {
        ProductMaterial entity = productMaterialRepository.findById(productMaterialId);
        if (entity == null) {
            throw new ResourceNotFoundException("productMaterial");
        }
        return entity;
    }
}
