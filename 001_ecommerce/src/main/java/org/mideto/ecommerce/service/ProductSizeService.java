/*
 * Maintains the sizes of a product. A replace-all save deletes sizes no longer listed, with their
 * variant price rows, and upserts the listed names with a descending display order. There are also
 * single add, update and delete calls and reads by id, product or name. The ordered reads sort by
 * display order descending, so the order of names given to saveProductSizes is the order they come
 * back.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyCollections;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.converter.EcommerceResultToModelConverter;
import org.mideto.ecommerce.entity.ProductSize;
import org.mideto.ecommerce.model.ProductSizeModel;
import org.mideto.ecommerce.model.ProductSizeNameModel;
import org.mideto.ecommerce.model.SaveProductSizeModel;
import org.mideto.ecommerce.repo.ProductSizeColorPriceRepository;
import org.mideto.ecommerce.repo.ProductSizeRepository;
import org.mideto.ecommerce.result.ProductSizeNameResult;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

public class ProductSizeService {

    private final ProductSizeRepository productSizeRepository;
    private final ProductSizeColorPriceRepository
        productSizeColorPriceRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;
    private final EcommerceResultToModelConverter resultToModelConverter;

    /**
     * Makes the product's sizes match sizeNames. A null or empty list deletes every size of the
     * product and returns at once.
     */
    public void saveProductSizes(long productId, List<String> sizeNames) {
        if (EzyCollections.isEmpty(sizeNames)) {
            productSizeRepository.deleteByProductId(productId);
            return;
        }

        // Only up to 120 existing sizes are loaded, so only those are checked for deletion.
        List<ProductSize> productSizes = productSizeRepository
            .findByProductId(productId, Next.limit(120L));
        // Names are trimmed before comparing, so an input " M " keeps a stored "M".
        Set<String> sizeNameSet = sizeNames.stream()
            .map(String::trim)
            .collect(Collectors.toCollection(HashSet::new));
        List<Long> needToDeleteIds = productSizes.stream()
            .filter(it -> !sizeNameSet.contains(it.getSizeName()))
            .map(ProductSize::getId)
            .collect(Collectors.toList());
        if (!needToDeleteIds.isEmpty()) {
            productSizeRepository.deleteByIds(needToDeleteIds);
            // Variant price rows that point at the deleted size ids are removed as well, in the
            // same step.
            productSizeColorPriceRepository.deleteByProductIdAndSizeIdIn(
                productId,
                needToDeleteIds
            );
        }

        // Trimming happens before distinct, so ["S", " S", "M"] becomes ["S", "M"] with size 2.
        List<String> distinctSizeNames = sizeNames.stream()
            .map(String::trim)
            .distinct()
            .collect(Collectors.toList());
        int size = distinctSizeNames.size();
        // Each index does its own lookup in parallel. collect keeps index order, so entities line
        // up with distinctSizeNames.
        List<ProductSize> entities = IntStream.range(0, size)
            .parallel()
            .mapToObj(i -> {
                String sizeName = distinctSizeNames.get(i);
                ProductSize entity = productSizeRepository
                    .findByProductIdAndSizeName(
                        productId,
                        sizeName
                    );
                // The first name gets the highest order. ["S", "M", "L"] gives 3, 2 and 1, so a
                // descending sort returns the input order.
                int displayOrder = size - i;
                if (entity == null) {
                    entity = modelToEntityConverter
                        .toProductSizeEntity(
                            productId,
                            sizeName,
                            displayOrder
                        );
                }
                else {
                    entity.setDisplayOrder(displayOrder);
                }
                return entity;
            })
            .collect(Collectors.toList());
        // New and existing sizes are written together in one save call.
        productSizeRepository.save(entities);
    }

    public void addProductSize(SaveProductSizeModel model) {
        productSizeRepository.save(modelToEntityConverter.toEntity(model));
    }

    /**
     * Throws ResourceNotFoundException when no size has this id; otherwise it merges the model
     * into the stored entity and saves it.
     */
    public void updateProductSize(
        long productSizeId,
        SaveProductSizeModel model
    ) {
        ProductSize entity = productSizeRepository.findById(productSizeId);
        if (entity == null) {
            throw new ResourceNotFoundException("productSize");
        }
        modelToEntityConverter.mergeToEntity(model, entity);
        productSizeRepository.save(entity);
    }

    public void deleteProductSizeById(long productSizeId) {
        productSizeRepository.delete(productSizeId);
    }

    public ProductSizeModel getProductSizeById(long productSizeId) {
        return entityToModelConverter.toModel(
            productSizeRepository.findById(productSizeId)
        );
    }

    /**
     * Returns at most 120 sizes, highest display order first.
     */
    public List<ProductSizeModel> getProductSizesByProductId(long productId) {
        return EzyLists.newArrayList(
            productSizeRepository.findByProductIdOrderByDisplayOrderDesc(
                productId,
                Next.limit(120L)
            ),
            entityToModelConverter::toModel
        );
    }

    /**
     * Returns only name results, with the page size given by the caller through Next.fromLimit.
     */
    public List<ProductSizeNameModel> getProductSizeNamesByProductId(
        long productId,
        int limit
    ) {
        return EzyLists.newArrayList(
            productSizeRepository.findNamesByProductIdOrderByDisplayOrderDesc(
                productId,
                Next.fromLimit(limit)
            ),
            resultToModelConverter::toModel
        );
    }

    /**
     * An empty id collection returns an immutable empty map without querying; ids not found are
     * absent from the map.
     */
    public Map<Long, ProductSizeNameModel> getProductSizeNameMapByIds(
        Collection<Long> productSizeIds
    ) {
        if (productSizeIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return productSizeRepository.findNamesByIdIn(productSizeIds).stream()
            .collect(Collectors.toMap(
                ProductSizeNameResult::getId,
                resultToModelConverter::toModel
            ));
    }

    /**
     * The map is keyed by entity id; ids that match no size have no entry.
     */
    public Map<Long, ProductSizeModel> getProductSizeMapByIds(
        Collection<Long> productSizeIds
    ) {
        if (productSizeIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return productSizeRepository
            .findListByIds(productSizeIds)
            .stream()
            .collect(Collectors.toMap(
                ProductSize::getId,
                entityToModelConverter::toModel
            ));
    }

    public ProductSizeModel getProductSizeByProductIdAndSizeName(
        long productId,
        String sizeName
    ) {
        return entityToModelConverter.toModel(
            productSizeRepository.findByProductIdAndSizeName(
                productId,
                sizeName
            )
        );
    }

    public ProductSizeService(
        ProductSizeRepository productSizeRepository,
        ProductSizeColorPriceRepository productSizeColorPriceRepository,
        EcommerceEntityToModelConverter entityToModelConverter,
        EcommerceModelToEntityConverter modelToEntityConverter,
        EcommerceResultToModelConverter resultToModelConverter
    ) {
        this.productSizeRepository = productSizeRepository;
        this.productSizeColorPriceRepository = productSizeColorPriceRepository;
        this.entityToModelConverter = entityToModelConverter;
        this.modelToEntityConverter = modelToEntityConverter;
        this.resultToModelConverter = resultToModelConverter;
    }
}
