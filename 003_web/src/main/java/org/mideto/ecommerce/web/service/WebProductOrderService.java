/*
 * Creates an order for one product in a single call. It checks that the user, the product (looked
 * up by code) and the product's price in the default currency all exist, then saves the Order, an
 * order-history entry, the recipient and the order line, in that order. A null from any lookup
 * throws ResourceNotFoundException before anything is saved. The recipient and order-line rows use
 * the saved Order's id, so the order is always saved before them.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.math.BigDecimal;
import java.math.BigInteger;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.entity.OrderProduct;
import org.mideto.ecommerce.entity.OrderRecipient;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ProductPriceModel;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToEntityConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.model.WebCreateProductOrderModel;
import org.mideto.ecommerce.web.repo.WebOrderHistoryRepository;
import org.mideto.ecommerce.web.repo.WebOrderProductRepository;
import org.mideto.ecommerce.web.repo.WebOrderRecipientRepository;
import org.mideto.ecommerce.web.repo.WebOrderRepository;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;
import org.mideto.ezyplatform.model.UserModel;
import org.mideto.ezyplatform.web.service.WebUserService;

@Service
@AllArgsConstructor
public class WebProductOrderService {

    private final WebUserService userService;

    private final WebProductCurrencyService currencyService;

    private final WebProductService productService;

    private final WebProductPriceService productPriceService;

    private final WebOrderRepository orderRepository;

    private final WebOrderHistoryRepository orderHistoryRepository;

    private final WebOrderProductRepository orderProductRepository;

    private final WebOrderRecipientRepository orderRecipientRepository;

    private final WebEcommerceEntityToEntityConverter
        ecommerceEntityToEntityConverter;

    private final WebEcommerceModelToEntityConverter modelToEntityConverter;

    /**
     * Returns the new order's id. The quantity from model goes to both the Order and the
     * OrderProduct converters, together with the same unit price; for example, quantity 3 at price
     * 10.00 passes 3 and 10.00 to both.
     */
    public long createProductOrder(
        long userId,
        WebCreateProductOrderModel model,
        String productCode) {
        UserModel user = userService.getUserById(userId);
        if (user == null) {
            throw new ResourceNotFoundException("user");
        }
        ProductModel product = productService.getProductByCode(productCode);
        if (product == null) {
            throw new ResourceNotFoundException("product");
        }
        long productId = product.getId();
        // The price is looked up only in the default currency, so a product priced only in other
        // currencies fails at the check below.
        long currencyId = currencyService.getDefaultCurrencyId();
        ProductPriceModel productPrice = productPriceService.getProductPrice(
            productId,
            currencyId
        );
        if (productPrice == null) {
            throw new ResourceNotFoundException("productPrice");
        }
        BigDecimal productPriceValue = productPrice.getPrice();
        Order order = modelToEntityConverter.toOrderEntity(
            userId,
            currencyId,
            model.getQuantity(),
            productPriceValue
        );
        // The order's id is read only after this save, and the recipient and product rows use it
        // to point back at the order.
        orderRepository.save(order);
        // Records a history entry for the new order, tagged with a fixed method-call string.
        orderHistoryRepository.save(
            ecommerceEntityToEntityConverter.toOrderHistory(
                order,
                "method_call: " +
                    "WebVietalesOrderService.createQuickCheckoutOrder"
            )
        );
        long newOrderId = order.getId();
        // The recipient is built from the new order id, the looked-up user and the request model.
        OrderRecipient orderRecipient =
            modelToEntityConverter.toOrderRecipient(
                newOrderId,
                user,
                model
            );
        orderRecipientRepository.save(orderRecipient);
        // The order line repeats the quantity and unit price already given to the Order.
        OrderProduct orderProduct = modelToEntityConverter.toOrderProductEntity(
            newOrderId,
            productId,
            model.getQuantity(),
            productPriceValue
        );
        orderProductRepository.save(orderProduct);
        return newOrderId;
    }

}
