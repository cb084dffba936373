/*
 * Creates, updates, deletes and reads product colors, turning save models into entities, and
 * entities or name projections into models, through three injected converters. Updates and deletes
 * go through getProductColorEntityByIdOrThrow, so a missing id raises ResourceNotFoundException
 * before anything is written. Deleting a color also removes the size-color price rows for that
 * product and color. List reads sort by display order descending and cap at 1500 rows unless a
 * limit is given. The map readers key or group the rows in memory.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.converter.EcommerceResultToModelConverter;
import org.mideto.ecommerce.entity.ProductColor;
import org.mideto.ecommerce.model.ProductColorModel;
import org.mideto.ecommerce.model.ProductColorNameModel;
import org.mideto.ecommerce.model.SaveProductColorModel;
import org.mideto.ecommerce.repo.ProductColorRepository;
import org.mideto.ecommerce.repo.ProductSizeColorPriceRepository;
import org.mideto.ecommerce.result.ProductColorNameResult;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

public class ProductColorService {

    private final ProductColorRepository productColorRepository;
    private final ProductSizeColorPriceRepository
                    productSizeColorPriceRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;
    private final EcommerceResultToModelConverter resultToModelConverter;

    public long addProductColor(SaveProductColorModel model) {
        ProductColor entity = modelToEntityConverter.toEntity(model);
        productColorRepository.save(entity);
        // Returns the id held by the entity after the save call.
        return entity.getId();
    }

    public void updateProductColor(
        long productColorId,
        SaveProductColorModel model
    ) {
        // Loading first makes an unknown id fail with ResourceNotFoundException before the
        // converter copies the model onto the loaded entity.
        ProductColor entity = getProductColorEntityByIdOrThrow(productColorId);
        modelToEntityConverter.mergeToEntity(model, entity);
        productColorRepository.save(entity);
    }

    public void deleteProductColorById(long productColorId) {
        // This lookup rejects an unknown id and also supplies the product id that the price
        // cleanup needs, so it has to run before the delete.
        ProductColor entity = getProductColorEntityByIdOrThrow(productColorId);
        productColorRepository.delete(productColorId);
        // Price rows are matched on product id and color id together, so prices of the product's
        // other colors remain.
        productSizeColorPriceRepository.deleteByProductIdAndColorId(
            entity.getProductId(),
            productColorId
        );
    }

    public ProductColorModel getProductColorById(
        long productColorId
    ) {
        // No existence check here; the result of findById, found or not, goes straight to the
        // converter.
        return entityToModelConverter.toModel(
            productColorRepository.findById(productColorId)
        );
    }

    public ProductColorModel getProductColorByProductIdAndColorName(
        long productId,
        String colorName
    ) {
        return entityToModelConverter.toModel(
            productColorRepository
                .findByProductIdAndColorName(productId, colorName)
        );
    }

    public List<ProductColorModel> getProductColorsByProductId(long productId) {
        // Default cap of 1500 colors.
        return getProductColorsByProductId(productId, 1500);
    }

    public List<ProductColorModel> getProductColorsByProductId(
        long productId,
        int limit
    ) {
        // Next.fromLimit(limit) bounds the query, and colors come back highest display order
        // first.
        return EzyLists.newArrayList(
            productColorRepository
                .findByProductIdOrderByDisplayOrderDesc(
                    productId,
                    Next.fromLimit(limit)
                ),
            entityToModelConverter::toModel
        );
    }

    public List<ProductColorNameModel> getProductColorNamesByProductId(
        long productId,
        int limit
    ) {
        // Reads name projections rather than full entities, then maps each one through the
        // result-to-model converter.
        return EzyLists.newArrayList(
            productColorRepository
                .findNamesByProductIdOrderByDisplayOrderDesc(
                    productId,
                    Next.fromLimit(limit)
                ),
            resultToModelConverter::toModel
        );
    }

    public Map<Long, ProductColorModel> getProductColorMapByIds(
        Collection<Long> productColorIds
    ) {
        // An empty collection returns an immutable empty map without querying.
        if (productColorIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Keyed by color id; Collectors.toMap throws IllegalStateException if two rows share an
        // id.
        return productColorRepository
            .findListByIds(productColorIds)
            .stream()
            .collect(
                Collectors.toMap(
                    ProductColor::getId,
                    entityToModelConverter::toModel
                )
            );
    }

    public Map<Long, ProductColorNameModel> getProductColorNameMapByIds(
        Collection<Long> ids
    ) {
        if (ids.isEmpty()) {
            return Collections.emptyMap();
        }
        // Keyed by the projection's id, with the same duplicate-key rule as
        // getProductColorMapByIds.
        return productColorRepository
            .findNamesByIdIn(ids)
            .stream()
            .collect(
                Collectors.toMap(
                    ProductColorNameResult::getId,
                    resultToModelConverter::toModel
                )
            );
    }

    public Map<Long, List<ProductColorModel>> getProductColorsMapByProductIds(
        Collection<Long> productIds
    ) {
        if (productIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Each product's list keeps descending display order, and products without colors get no
        // key.
        return productColorRepository
            .findByProductIdInOrderByDisplayOrderDesc(productIds)
            .stream()
            .collect(
                Collectors.groupingBy(
                    ProductColor::getProductId,
                    Collectors.mapping(
                        entityToModelConverter::toModel,
                        Collectors.toList()
                    )
                )
            );
    }

    public ProductColor getProductColorEntityByIdOrThrow(
        long productColorId
    ) {
        // Shared by update and delete as their existence check.
        ProductColor entity = productColorRepository.findById(productColorId);
        if (entity == null) {
            throw new ResourceNotFoundException("productColor");
        }
        return entity;
    }

    public ProductColorService(
        ProductColorRepository productColorRepository,
        ProductSizeColorPriceRepository productSizeColorPriceRepository,
        EcommerceEntityToModelConverter entityToModelConverter,
        EcommerceModelToEntityConverter modelToEntityConverter,
        EcommerceResultToModelConverter resultToModelConverter
    ) {
        this.productColorRepository = productColorRepository;
        this.productSizeColorPriceRepository = productSizeColorPriceRepository;
        this.entityToModelConverter = entityToModelConverter;
        this.modelToEntityConverter = modelToEntityConverter;
        this.resultToModelConverter = resultToModelConverter;
    }
}
