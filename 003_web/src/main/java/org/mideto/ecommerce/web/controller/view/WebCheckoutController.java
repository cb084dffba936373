/*
 * Renders the checkout page for the signed-in user's shopping cart. With no cart it shows the
 * empty-cart template; otherwise it optionally invalidates the cart's unpaid order, loads delivery
 * inputs when needed and decorates the view. Decoration registers settings, bank accounts, payment
 * services and branch ids as named sources in a Reactive.Multiple, lets subclasses register more,
 * then blocks until all resolve, builds per-account payment QR codes and copies every resolved
 * value into the view. The protected methods and template names are extension points.
 */
package org.mideto.ecommerce.web.controller.view;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.util.HttpServletRequests;
import com.tvd12.ezyhttp.server.core.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ecommerce.response.ProductResponse;
import org.mideto.ecommerce.response.ShopBankAccountResponse;
import org.mideto.ecommerce.response.ShoppingCartProductResponse;
import org.mideto.ecommerce.response.ShoppingCartResponse;
import org.mideto.ecommerce.web.controller.service.WebPaymentControllerService;
import org.mideto.ecommerce.web.controller.service.WebShopBankAccountControllerService;
import org.mideto.ecommerce.web.controller.service.WebShopBranchService;
import org.mideto.ecommerce.web.controller.service.WebShoppingCartControllerService;
import org.mideto.ecommerce.web.generator.WebQrCodeGeneratorProxy;
import org.mideto.ecommerce.web.service.WebEcommerceSettingService;
import org.mideto.ecommerce.web.service.WebOrderService;
import org.mideto.ecommerce.web.service.WebProductCurrencyService;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;
import org.mideto.ezyplatform.web.annotation.UserId;

@Authenticated
public class WebCheckoutController {

    @EzyAutoBind
    protected WebQrCodeGeneratorProxy qrCodeGeneratorProxy;
    @EzyAutoBind
    protected WebEcommerceSettingService ecommerceSettingService;
    @EzyAutoBind
    protected WebOrderService orderService;
    @EzyAutoBind
    protected WebProductCurrencyService productCurrencyService;
    @EzyAutoBind
    protected WebShopBranchService shopBranchService;
    @EzyAutoBind
    protected WebPaymentControllerService paymentControllerService;
    @EzyAutoBind
    protected WebShopBankAccountControllerService shopBankAccountControllerService;
    @EzyAutoBind
    protected WebShoppingCartControllerService shoppingCartControllerService;

    /**
     * The checkout GET route always invalidates an existing unpaid order for the cart before
     * rendering.
     */
    @DoGet("/checkout/shopping-cart")
    public View checkoutShoppingCartGet(
        HttpServletRequest request,
        @UserId long userId
    ) {
        return createShoppingCart(request, userId, true);
    }

    /**
     * Builds the whole checkout view; invalidateUnpaidOrder lets callers render the page without
     * touching any unpaid order.
     */
    public View createShoppingCart(
        HttpServletRequest request,
        long userId,
        boolean invalidateUnpaidOrder
    ) {
        ProductCurrencyModel defaultCurrency = productCurrencyService.getDefaultCurrency();
        ShoppingCartResponse shoppingCart = shoppingCartControllerService
            .getUserShoppingCartOrNull(userId, defaultCurrency);
        // These variables are set before branching, so both templates receive the page title, the
        // request's discountCode value and the default currency.
        View.Builder viewBuilder = View.builder()
            .addVariable("pageTitle", "checkout")
            .addVariable(
                "discountCode",
                HttpServletRequests.getRequestValueAnyway(request, "discountCode")
            )
            .addVariable("defaultCurrency", defaultCurrency);
        // A null cart only triggers the empty-cart hook, so none of the settings, payment or QR
        // code lookups run.
        if (shoppingCart == null) {
            viewBuilder.template(getEmptyShoppingCartTemplate());
            decorateEmptyShoppingCartView(defaultCurrency, viewBuilder);
        } else {
            if (invalidateUnpaidOrder) {
                orderService.invalidateUnpaidOrderByShoppingCartIdIfExists(shoppingCart.getId());
            }
            // Delivery inputs are loaded only when the cart holds a product that needs delivery;
            // otherwise an empty map adds no variables.
            Map<String, Object> deliveryInformationInputData =
                shoppingCart.isContainsDeliveryRequiredProduct()
                    ? shoppingCartControllerService
                    .getCheckoutDeliveryInformationInputData(userId)
                    : Collections.emptyMap();
            viewBuilder
                .template(getShoppingCartTemplate())
                .addVariable("shoppingCart", shoppingCart)
                .addVariables(deliveryInformationInputData);
            decorateShoppingCartView(
                request,
                shoppingCart,
                viewBuilder
            );
        }
        return viewBuilder.build();
    }

    /**
     * The request is ignored here; subclasses can override this overload to use it.
     */
    protected void decorateShoppingCartView(
        HttpServletRequest request,
        ShoppingCartResponse shoppingCart,
        View.Builder viewBuilder
    ) {
        decorateShoppingCartView(shoppingCart, viewBuilder);
    }

    protected void decorateShoppingCartView(
        ShoppingCartResponse shoppingCart,
        View.Builder viewBuilder
    ) {
        // Each register call names a source that blockingConsume resolves later; the key becomes
        // the view variable name.
        Reactive.Multiple multiple = Reactive.multiple()
            .register("requireCheckoutEmail", ecommerceSettingService::isRequireCheckoutEmail)
            .register(
                "allowChangeCheckoutProductCount",
                ecommerceSettingService::isAllowChangeCheckoutProductCount
            )
            .register(
                "showDeliveryCountrySelection",
                ecommerceSettingService::isWebShowCountrySelection
            );
        boolean allowPaymentWithinPeriod = ecommerceSettingService.isAllowPaymentWithinPeriod();
        // The payment confirmation period is exposed only when period payment is allowed, so
        // templates must cope with the variable being absent.
        if (allowPaymentWithinPeriod) {
            multiple.register(
                "paymentConfirmationPeriodInMinutes",
                ecommerceSettingService::getPaymentConfirmationPeriodInMinutes
            );
        }
        addBankAccounts(multiple);
        addPaymentServices(multiple);
        addAllowUserReceivedStockShopBranchIds(shoppingCart, multiple);
        // Subclass hook that receives the multiple before it is consumed, so anything it registers
        // also ends up in the view.
        decorateShoppingCartView(shoppingCart, viewBuilder, multiple);
        // blockingConsume waits for every registered source, so this view is fully populated
        // before createShoppingCart calls build.
        multiple.blockingConsume(map -> {
            @SuppressWarnings("unchecked")
            List<ShopBankAccountResponse> bankAccounts =
                (List<ShopBankAccountResponse>) map.get("bankAccounts", Collections.emptyList());
            // QR codes are generated per bank account from the cart id, the cart owner and the
            // total amount formatted without separators, keyed by bank account id.
            Map<Long, String> qrCodeByBankAccountId =
                qrCodeGeneratorProxy.generatePaymentQrCodeMapToBankAccountIdFromShoppingCartId(
                    bankAccounts,
                    shoppingCart.getId(),
                    shoppingCart.getOwnerId(),
                    shoppingCart.getFormattedTotalAmountMoneyWithoutSeparator()
                );
            // valueMap adds every resolved key, including bankAccounts and paymentServices,
            // alongside the QR code map.
            viewBuilder
                .addVariable("qrCodeByBankAccountId", qrCodeByBankAccountId)
                .addVariables(map.valueMap());
        });
    }

    /**
     * Empty by default; override it to register extra sources or variables.
     */
    protected void decorateShoppingCartView(
        ShoppingCartResponse shoppingCart,
        View.Builder viewBuilder,
        Reactive.Multiple multiple
    ) {
    }

    /**
     * Protected so subclasses can swap the source of the "bankAccounts" value read during
     * consumption.
     */
    protected void addBankAccounts(Reactive.Multiple multiple) {
        multiple.register(
            "bankAccounts",
            shopBankAccountControllerService::getDefaultBankAccounts
        );
    }

    protected void addPaymentServices(Reactive.Multiple multiple) {
        multiple.register(
            "paymentServices",
            paymentControllerService::getAvailablePaymentServiceCodeAndName
        );
    }

    /**
     * Branch ids are offered only when the cart's products come from exactly one shop; products
     * without a product or shop are skipped.
     */
    protected void addAllowUserReceivedStockShopBranchIds(
        ShoppingCartResponse shoppingCart,
        Reactive.Multiple multiple
    ) {
        // For example, products from shops 7, 7 and 9 give [7, 9], so nothing is registered, while
        // 7 and 7 give [7] and register that shop's branches.
        List<Long> shopIds = shoppingCart.getProducts().stream()
            .map(ShoppingCartProductResponse::getProduct)
            .filter(Objects::nonNull)
            .map(ProductResponse::getShop)
            .filter(Objects::nonNull)
            .map(ShopNameModel::getId)
            .distinct()
            .collect(Collectors.toList());
        // An empty list, such as a cart whose products all lack a shop, also registers nothing.
        if (shopIds.size() == 1) {
            multiple.register(
                "allowUserReceivedStockBranchIds",
                () -> shopBranchService.getAllowUserReceivedStockBranchIdsByShopId(shopIds.get(0))
            );
        }
    }

    /**
     * Empty hook for adding variables to the empty-cart view.
     */
    protected void decorateEmptyShoppingCartView(
        ProductCurrencyModel defaultCurrency,
        View.Builder viewBuilder
    ) {
    }

    /**
     * Overridable template names let subclasses render different pages with the same data.
     */
    protected String getShoppingCartTemplate() {
        return "checkout/shopping-cart";
    }

    protected String getEmptyShoppingCartTemplate() {
        return "checkout/shopping-cart-empty";
    }

    public void setQrCodeGeneratorProxy(
        WebQrCodeGeneratorProxy qrCodeGeneratorProxy
    ) {
        this.qrCodeGeneratorProxy = qrCodeGeneratorProxy;
    }

    public void setEcommerceSettingService(
        WebEcommerceSettingService ecommerceSettingService
    ) {
        this.ecommerceSettingService = ecommerceSettingService;
    }

    public void setOrderService(
        WebOrderService orderService
    ) {
        this.orderService = orderService;
    }

    public void setProductCurrencyService(
        WebProductCurrencyService productCurrencyService
    ) {
        this.productCurrencyService = productCurrencyService;
    }

    public void setShopBranchService(
        WebShopBranchService shopBranchService
    ) {
        this.shopBranchService = shopBranchService;
    }

    public void setPaymentControllerService(
        WebPaymentControllerService paymentControllerService
    ) {
        this.paymentControllerService = paymentControllerService;
    }

    public void setShopBankAccountControllerService(
        WebShopBankAccountControllerService shopBankAccountControllerService
    ) {
        this.shopBankAccountControllerService = shopBankAccountControllerService;
    }

    public void setShoppingCartControllerService(
        WebShoppingCartControllerService shoppingCartControllerService
    ) {
        this.shoppingCartControllerService = shoppingCartControllerService;
    }
}
