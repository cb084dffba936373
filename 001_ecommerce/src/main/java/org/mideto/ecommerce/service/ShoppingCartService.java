/*
 * Reads an owner's buying shopping cart, or one cart by id, and returns it as a model with its
 * product lines attached. Lookups use the plain repository, except takeShoppingCartByOwnerId,
 * which calls the transactional repository with the current time. Every ShoppingCartModel passes
 * through decorateShoppingCart, which turns a missing cart into null and otherwise loads the lines
 * from ShoppingCartProductService.
 */
package org.mideto.ecommerce.service;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.ShoppingCart;
import org.mideto.ecommerce.exception.ShoppingCartNotFoundException;
import org.mideto.ecommerce.model.ShoppingCartModel;
import org.mideto.ecommerce.model.ShoppingCartOnlyModel;
import org.mideto.ecommerce.repo.ShoppingCartRepository;
import org.mideto.ecommerce.repo.ShoppingCartTransactionalRepository;
import org.mideto.ezyplatform.time.ClockProxy;

@AllArgsConstructor
public class ShoppingCartService {

    private final ClockProxy clock;
    private final ShoppingCartProductService shoppingCartProductService;
    private final ShoppingCartRepository shoppingCartRepository;
    private final ShoppingCartTransactionalRepository
        shoppingCartTransactionalRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public ShoppingCartModel takeShoppingCartByOwnerId(long ownerId) {
        // The owner id goes in with the current time from the clock, and the returned entity is
        // decorated like the other lookups.
        ShoppingCart entity =
            shoppingCartTransactionalRepository.takeBuyingShoppingCart(
                ownerId,
                clock.nowDateTime()
            );
        return decorateShoppingCart(entity);
    }

    public ShoppingCartModel getShoppingCartByOwnerId(long ownerId) {
        // Returns null when the owner has no buying cart, since decorateShoppingCart maps null to
        // null.
        ShoppingCart entity = shoppingCartRepository
            .findBuyingShoppingCartByOwnerId(ownerId);
        return decorateShoppingCart(entity);
    }

    public ShoppingCartModel getShoppingCartByOwnerIdOrThrow(long ownerId) {
        ShoppingCart entity = shoppingCartRepository
            .findBuyingShoppingCartByOwnerId(ownerId);
        // Same lookup as above, but a missing cart raises ShoppingCartNotFoundException instead of
        // returning null.
        if (entity == null) {
            throw new ShoppingCartNotFoundException();
        }
        return decorateShoppingCart(entity);
    }

    public ShoppingCartModel getShoppingCartByOwnerIdOrNull(long ownerId) {
        ShoppingCart entity = shoppingCartRepository
            .findBuyingShoppingCartByOwnerId(ownerId);
        // Gives the same result as getShoppingCartByOwnerId, with the null check made here instead
        // of in decorateShoppingCart.
        return entity == null ? null : decorateShoppingCart(entity);
    }

    public ShoppingCartModel getShoppingCartById(long shoppingCartId) {
        ShoppingCart entity =
            shoppingCartRepository.findById(shoppingCartId);
        return decorateShoppingCart(entity);
    }

    public ShoppingCartOnlyModel getShoppingCartOnlyById(long shoppingCartId) {
        ShoppingCart entity =
            shoppingCartRepository.findById(shoppingCartId);
        // Converts only the cart, without loading its product lines.
        return entityToModelConverter.toModel(entity);
    }

    public ShoppingCartModel getBuyingShoppingCartById(long shoppingCartId) {
        ShoppingCart entity =
            shoppingCartRepository.findBuyingShoppingCartById(shoppingCartId);
        return decorateShoppingCart(entity);
    }

    public int getShoppingCartProductCountByOwnerId(long ownerId) {
        ShoppingCart entity = shoppingCartRepository
            .findBuyingShoppingCartByOwnerId(ownerId);
        // An owner with no buying cart counts as 0 lines. Otherwise the count comes from the line
        // repository without loading any products.
        return entity == null
            ? 0
            : shoppingCartProductService.countProductsInShoppingCartId(
                entity.getId()
            );
    }

    protected ShoppingCartModel decorateShoppingCart(ShoppingCart entity) {
        if (entity == null) {
            return null;
        }
        // Lines whose product can't be found are already left out by getProductsByShoppingCartId.
        return entityToModelConverter.toModel(
            entity,
            shoppingCartProductService.getProductsByShoppingCartId(
                entity.getId()
            )
        );
    }
}
