/*
 * Handles the signed-in user's checkout: adding products to the cart, building payment QR codes
 * and changing or removing cart lines. Every write path follows the same order. The checkout
 * validator runs first, then an empty protected hook, then the cart or cart-product service does
 * the change. The hooks do nothing here and are there for subclasses to add checks or side
 * effects. The QR-code endpoints gather the shop's default bank accounts and a total formatted
 * without separators, then hand both to the QR generator proxy. That proxy returns a map keyed by
 * Long.
 */
package org.mideto.ecommerce.web.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.DoDelete;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.DoPut;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.SaveShoppingCartProductsModel;
import org.mideto.ecommerce.model.ShoppingCartModel;
import org.mideto.ecommerce.request.CheckoutRequest;
import org.mideto.ecommerce.request.UpdateShoppingCartProductAmountRequest;
import org.mideto.ecommerce.response.ShopBankAccountResponse;
import org.mideto.ecommerce.response.SimpleShoppingCartResponse;
import org.mideto.ecommerce.web.controller.service.WebShopBankAccountControllerService;
import org.mideto.ecommerce.web.controller.service.WebShoppingCartControllerService;
import org.mideto.ecommerce.web.generator.WebQrCodeGeneratorProxy;
import org.mideto.ecommerce.web.service.WebProductCurrencyService;
import org.mideto.ecommerce.web.service.WebShoppingCartProductService;
import org.mideto.ecommerce.web.service.WebShoppingCartService;
import org.mideto.ecommerce.web.validator.WebCheckoutValidator;
import org.mideto.ezyplatform.model.UserNameModel;
import org.mideto.ezyplatform.web.annotation.UserId;
import org.mideto.ezyplatform.web.service.WebUserService;

@Api
@Authenticated
public class WebApiCheckoutController {

    @EzyAutoBind
    protected WebQrCodeGeneratorProxy qrCodeGeneratorProxy;
    @EzyAutoBind
    protected WebProductCurrencyService productCurrencyService;
    @EzyAutoBind
    protected WebShoppingCartService shoppingCartService;
    @EzyAutoBind
    protected WebShoppingCartProductService
        shoppingCartProductService;
    @EzyAutoBind
    protected WebUserService userService;
    @EzyAutoBind
    protected WebShoppingCartControllerService
        shoppingCartControllerService;
    @EzyAutoBind
    protected WebShopBankAccountControllerService
        shopBankAccountControllerService;
    @EzyAutoBind
    protected WebCheckoutValidator checkoutValidator;

    /**
     * Adds the requested products to the user's shopping cart. It returns 204 No Content with no
     * body, so the client has to fetch the cart again to see the result.
     */
    @DoPost("/checkout")
    public ResponseEntity checkoutPost(
        @UserId long userId,
        @RequestBody CheckoutRequest request
    ) {
        // Validation runs before the hook and before any cart lookup, so a rejected request
        // changes nothing.
        checkoutValidator.validate(request);
        preCheckout(userId, request);
        // The cart is taken by owner id, so the products always go into the calling user's cart.
        // The cart id used below comes from this model.
        ShoppingCartModel shoppingCart =
            shoppingCartService
                .takeShoppingCartByOwnerId(userId);
        // Color, size, material and amount arrive as maps keyed by product id. They are passed
        // through unchanged, and productIds decides which products are added.
        shoppingCartProductService.addProducts(
            SaveShoppingCartProductsModel.builder()
                .shoppingCartId(shoppingCart.getId())
                .productIds(request.getProductIds())
                .productColorIdByProductId(
                    request.getProductColorIdByProductId())
                .productSizeIdByProductId(
                    request.getProductSizeIdByProductId())
                .productMaterialIdByProductId(
                    request.getProductMaterialIdByProductId())
                .amountByProductId(
                    request.getAmountByProductId())
                .build()
        );
        return ResponseEntity.noContent();
    }

    /**
     * Extension point called after validation and before the cart is touched. It is empty here,
     * and a subclass can throw from it to stop the checkout.
     */
    protected void preCheckout(
        long userId,
        CheckoutRequest request
    ) {
    }

    /**
     * Builds payment QR codes for the user's current cart from the totalFee and discountAmount the
     * client sends. The amounts are used as given and are not recomputed here.
     */
    @DoGet("/checkout/shopping-cart/qr-codes")
    public Map<Long, String>
        checkoutShoppingCartQrCodesGet(
            @UserId long userId,
            @RequestParam("totalFee") BigDecimal totalFee,
            @RequestParam("discountAmount")
                BigDecimal discountAmount
    ) {
        // The cart summary is always priced in the default currency, whatever currency the client
        // is using.
        ProductCurrencyModel defaultCurrency =
            productCurrencyService.getDefaultCurrency();
        SimpleShoppingCartResponse shoppingCart =
            shoppingCartControllerService.getSimpleUserShoppingCart(
                userId,
                totalFee,
                discountAmount,
                defaultCurrency
            );
        List<ShopBankAccountResponse> bankAccounts =
            shopBankAccountControllerService
                .getDefaultBankAccounts();
        // The encoded amount is the cart's total formatted without separators. Alongside it go the
        // cart id and user id, and one code is produced for the default bank accounts.
        return qrCodeGeneratorProxy
            .generatePaymentQrCodeMapToBankAccountIdFromShoppingCartId(
                bankAccounts,
                shoppingCart.getId(),
                userId,
                shoppingCart
                    .getFormattedTotalAmountMoneyWithoutSeparator()
            );
    }

    /**
     * Builds payment QR codes for an existing order that belongs to the user.
     */
    @DoGet("/checkout/orders/{id}/qr-codes")
    public Map<Long, String>
        checkoutShoppingCartOrderQrCodesGet(
            @UserId long userId,
            @PathVariable long orderId
    ) {
        // The validator both checks that the order belongs to the user and returns it, so the
        // order's currency and total below come from stored data.
        OrderModel order = checkoutValidator.validateUserOrder(
            userId,
            orderId
        );
        List<ShopBankAccountResponse> bankAccounts =
            shopBankAccountControllerService
                .getDefaultBankAccounts();
        // The username, not the numeric id, is passed to the QR generator for orders. The cart
        // endpoint passes the user id instead.
        UserNameModel user =
            userService.getUsernameById(userId);
        // The order's own currency is used here, unlike the cart endpoint, which always uses the
        // default currency.
        ProductCurrencyModel currency = productCurrencyService
            .getCurrencyByIdOrDefault(order.getCurrencyId());
        // The amount is formatted without separators for the QR payload, using the currency's own
        // formatting.
        String formattedTotalAmountMoney = currency
            .formatPriceWithoutSeparator(
                order.getTotalAmountMoney()
            );
        return qrCodeGeneratorProxy
            .generatePaymentQrCodeMapToBankAccountIdFromOrderId(
                bankAccounts,
                orderId,
                user.getUsername(),
                formattedTotalAmountMoney
            );
    }

    /**
     * Removes one line from the user's cart and returns 204 No Content.
     */
    @DoDelete("/checkout/shopping-cart-products/{id}")
    public ResponseEntity
        checkoutShoppingCartProductsIdDelete(
            @UserId long userId,
            @PathVariable long shoppingCartProductId
    ) {
        // The id is checked against the user first, so a user cannot delete a line from another
        // user's cart through this endpoint.
        checkoutValidator.validateBuyingShoppingCartProductId(
            userId,
            shoppingCartProductId
        );
        preDeleteShoppingCartProduct(
            userId,
            shoppingCartProductId
        );
        shoppingCartProductService.removeProduct(
            shoppingCartProductId
        );
        return ResponseEntity.noContent();
    }

    /**
     * Empty hook run after the ownership check and before removal.
     */
    protected void preDeleteShoppingCartProduct(
        long userId,
        long shoppingCartProductId
    ) {}

    /**
     * Sets a new amount on one cart line and returns 204 No Content.
     */
    @DoPut("/checkout/shopping-cart-products/{id}/amount")
    public ResponseEntity
        checkoutShoppingCartProductsIdAmountPut(
            @UserId long userId,
            @PathVariable long shoppingCartProductId,
            @RequestBody UpdateShoppingCartProductAmountRequest
                request
    ) {
        // The body is validated before ownership, so a malformed amount is rejected before any
        // lookup of the cart line.
        checkoutValidator.validate(request);
        checkoutValidator.validateBuyingShoppingCartProductId(
            userId,
            shoppingCartProductId
        );
        preUpdateShoppingCartProductAmount(
            userId,
            shoppingCartProductId
        );
        // The amount from the request replaces the stored amount. It is not added to it.
        shoppingCartProductService.updateProductAmount(
            shoppingCartProductId,
            request.getAmount()
        );
        return ResponseEntity.noContent();
    }

    /**
     * Empty hook run after both checks and before the amount is written.
     */
    protected void preUpdateShoppingCartProductAmount(
        long userId,
        long shoppingCartProductId
    ) {}

    /**
     * The setters let the injected collaborators be set directly without the container, for
     * example when wiring by hand.
     */
    public void setQrCodeGeneratorProxy(
        WebQrCodeGeneratorProxy qrCodeGeneratorProxy
    ) {
        this.qrCodeGeneratorProxy = qrCodeGeneratorProxy;
    }

    public void setProductCurrencyService(
        WebProductCurrencyService productCurrencyService
    ) {
        this.productCurrencyService = productCurrencyService;
    }

    public void setShoppingCartService(
        WebShoppingCartService shoppingCartService
    ) {
        this.shoppingCartService = shoppingCartService;
    }

    public void setShoppingCartProductService(
        WebShoppingCartProductService
            shoppingCartProductService
    ) {
        this.shoppingCartProductService =
            shoppingCartProductService;
    }

    public void setUserService(WebUserService userService) {
        this.userService = userService;
    }

    public void setShoppingCartControllerService(
        WebShoppingCartControllerService
            shoppingCartControllerService
    ) {
        this.shoppingCartControllerService =
            shoppingCartControllerService;
    }

    public void setShopBankAccountControllerService(
        WebShopBankAccountControllerService
            shopBankAccountControllerService
    ) {
        this.shopBankAccountControllerService =
            shopBankAccountControllerService;
    }

    public void setCheckoutValidator(
        WebCheckoutValidator checkoutValidator
    ) {
        this.checkoutValidator = checkoutValidator;
    }
}
