/*
 * Manages the product lines of a shopping cart; a line is identified by cart, product, color, size
 * and material. Batch adds go through addProductIfNotExists, which either creates a line or merges
 * the new amount into the matching one. Updates load the line by id or throw. Amount updates check
 * stock through ProductService before saving. Listing loads every line of a cart, fetches their
 * products in one batch call and attaches each product to its line.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzySets;
import lombok.AllArgsConstructor;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.ShoppingCartProduct;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.SaveShoppingCartProductModel;
import org.mideto.ecommerce.model.SaveShoppingCartProductsModel;
import org.mideto.ecommerce.model.ShoppingCartProductModel;
import org.mideto.ecommerce.repo.ShoppingCartProductRepository;
import org.mideto.ezyplatform.exception.ForbiddenActionException;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

@AllArgsConstructor
public class ShoppingCartProductService {

    /**
     * Source of product stock figures for amount checks and of product models for listed lines.
     */
    private final ProductService productService;
    private final ShoppingCartProductRepository shoppingCartProductRepository;
    private final EcommerceModelToEntityConverter modelToEntityConverter;
    private final EcommerceEntityToModelConverter entityToModelConverter;

    /**
     * Saves a new line straight from the model with no lookup, so it never merges with a matching
     * line.
     */
    public void addProduct(SaveShoppingCartProductModel model) {
        shoppingCartProductRepository.save(
            modelToEntityConverter.toEntity(model)
        );
    }

    public void addProducts(SaveShoppingCartProductsModel model) {
        // Per-product options come from these maps. A product missing from a map falls back to 0
        // for color, size and material, and to 1 for amount. For example, product 5 listed only in
        // productIds becomes a line of amount 1 with all three options 0.
        Map<Long, Long> productColorIdByProductId =
            model.getProductColorIdByProductId();
        Map<Long, Long> productSizeIdByProductId =
            model.getProductSizeIdByProductId();
        Map<Long, Long> productMaterialIdByProductId =
            model.getProductMaterialIdByProductId();
        Map<Long, BigInteger> amountByProductId =
            model.getAmountByProductId();
        // Products are processed in parallel with no set order, and an exception from one reaches
        // the caller.
        model.getProductIds()
            .parallelStream()
            .forEach(productId ->
                addProductIfNotExists(
                    SaveShoppingCartProductModel.builder()
                        .shoppingCartId(model.getShoppingCartId())
                        .productId(productId)
                        .productColorId(
                            productColorIdByProductId
                                .getOrDefault(
                                    productId.longValue(),
                                    0L
                                )
                        )
                        .productSizeId(
                            productSizeIdByProductId
                                .getOrDefault(
                                    productId.longValue(),
                                    0L
                                )
                        )
                        .productMaterialId(
                            productMaterialIdByProductId
                                .getOrDefault(
                                    productId.longValue(),
                                    0L
                                )
                        )
                        .amount(
                            amountByProductId
                                .getOrDefault(
                                    productId.longValue(),
                                    BigInteger.ONE
                                )
                        )
                        .build()
                )
            );
    }

    public void addProductIfNotExists(SaveShoppingCartProductModel model) {
        ShoppingCartProduct entity = shoppingCartProductRepository
            .findByShoppingCartIdAndProductIdAndProductColorIdAndProductSizeIdAndProductMaterialId(
                model.getShoppingCartId(),
                model.getProductId(),
                model.getProductColorId(),
                model.getProductSizeId(),
                model.getProductMaterialId()
            );
        // The five-key lookup chooses between a new line and a merge. Only the amount is merged
        // into an existing line; the model's other fields are not applied there.
        if (entity == null) {
            entity = modelToEntityConverter.toEntity(model);
        } else {
            modelToEntityConverter.mergeToEntity(model.getAmount(), entity);
        }
        shoppingCartProductRepository.save(entity);
    }

    public void updateProduct(
        long shoppingCartProductId,
        SaveShoppingCartProductModel model
    ) {
        // An unknown id throws ResourceNotFoundException before any merge.
        ShoppingCartProduct entity = getEntityByIdOrThrow(
            shoppingCartProductId
        );
        modelToEntityConverter.mergeToEntity(model, entity);
        shoppingCartProductRepository.save(entity);
    }

    public void updateProductAmount(
        long shoppingCartProductId,
        BigInteger amount
    ) {
        ShoppingCartProduct entity = getEntityByIdOrThrow(
            shoppingCartProductId
        );
        ProductModel product =
            productService.getProductById(entity.getProductId());
        // A null sold amount is read as zero so the sum below can be computed.
        BigInteger soldAmount = product.getSoldAmount();
        if (soldAmount == null) {
            soldAmount = BigInteger.ZERO;
        }
        // The requested amount is added to the product's sold amount and compared with its total
        // amount. For example, sold 7, amount 3 and total 10 give 10, which is allowed, while
        // amount 4 gives 11 and throws ForbiddenActionException.
        BigInteger nextSoldAmount = soldAmount.add(amount);
        if (nextSoldAmount.compareTo(product.getAmount()) > 0) {
            throw new ForbiddenActionException(
                "update",
                "notEnoughAmountProduct"
            );
        }
        // Reached only when the stock check passes, and only the cart line is written.
        modelToEntityConverter.mergeToEntity(amount, entity);
        shoppingCartProductRepository.save(entity);
    }

    public void removeProduct(long shoppingCartProductId) {
        shoppingCartProductRepository.delete(shoppingCartProductId);
    }

    public ShoppingCartProductModel getProductById(long id) {
        return entityToModelConverter.toModel(
            shoppingCartProductRepository.findById(id)
        );
    }

    public List<ShoppingCartProductModel> getProductsByShoppingCartId(
        long shoppingCartId
    ) {
        List<ShoppingCartProduct> entities =
            shoppingCartProductRepository.findListByField(
                "shoppingCartId",
                shoppingCartId
            );
        // A set, so a product appearing in several lines with different options is fetched once.
        Set<Long> productIds = EzySets.newHashSet(
            entities,
            ShoppingCartProduct::getProductId
        );
        Map<Long, ProductModel> productById =
            productService.getProductMapByIds(productIds);
        // Lines whose product is missing from the map are dropped. For example, lines for products
        // 3, 3 and 8 with only product 3 found give two models.
        return entities
            .stream()
            .filter(it -> productById.containsKey(it.getProductId()))
            .map(it -> entityToModelConverter.toModel(
                it,
                productById.get(it.getProductId())
            ))
            .collect(Collectors.toList());
    }

    public int countProductsInShoppingCartId(long shoppingCartId) {
        return shoppingCartProductRepository.countByShoppingCartId(
            shoppingCartId
        );
    }

    /**
     * Shared by both update methods, and public, so callers get the raw entity rather than a
     * model.
     */
    public ShoppingCartProduct getEntityByIdOrThrow(
        long shoppingCartProductId
    ) {
        ShoppingCartProduct entity =
            shoppingCartProductRepository.findById(shoppingCartProductId);
        if (entity == null) {
            throw new ResourceNotFoundException("shoppingCartProduct");
        }
        return entity;
    }
}
