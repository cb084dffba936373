/*
 * Builds invoice responses for one order by loading its order lines, their products and the
 * related shop, customer, color, size and invoice data, then handing everything to the converter.
 * Order lines are read first because the product, color, size and invoice lookups depend on ids
 * taken from them. Shop ids come from the loaded products. The remaining lookups are registered
 * with Reactive.multiple(); mapBegin feeds the keyed results to the converter, and blockingGet
 * returns the resulting list.
 */
package org.mideto.ecommerce.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyLists;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceModelToResponseConverter;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.OrderProductModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.response.VietnamInvoiceResponse;
import org.mideto.ecommerce.service.EcommerceCustomerService;
import org.mideto.ecommerce.service.InvoiceProductService;
import org.mideto.ecommerce.service.OrderProductService;
import org.mideto.ecommerce.service.ProductColorService;
import org.mideto.ecommerce.service.ProductService;
import org.mideto.ecommerce.service.ProductSizeService;
import org.mideto.ecommerce.service.ShopDetailsService;
import org.mideto.ecommerce.service.ShopService;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.service.UserService;

@EzySingleton
@AllArgsConstructor
public class VietnamInvoiceModelDecorator {

    private final EcommerceCustomerService customerService;
    private final InvoiceProductService invoiceProductService;
    private final OrderProductService orderProductService;
    private final ProductService productService;
    private final ProductColorService productColorService;
    private final ProductSizeService productSizeService;
    private final ShopService shopService;
    private final ShopDetailsService shopDetailsService;
    private final UserService userService;
    private final EcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * Returns a list; how many responses one order produces is decided by the converter from the
     * data gathered here.
     */
    public List<VietnamInvoiceResponse> decorateToVietnamInvoiceResponses(
        OrderModel order
    ) {
        long orderId = order.getId();
        // This call and the product fetch below run one after the other before any parallel
        // lookup, since their results supply the ids the later lookups use.
        List<OrderProductModel> orderProducts =
            orderProductService.getOrderProductsByOrderId(orderId);
        // Product ids keep order-line order and are not deduplicated, so a product bought in two
        // variants appears twice.
        List<Long> productIds = EzyLists.newArrayList(
            orderProducts,
            OrderProductModel::getProductId
        );
        List<ProductModel> products = productService.getProductsByIds(
            productIds
        );
        // Shop ids are derived from the fetched products, not from the order, and non-positive ids
        // are dropped.
        Set<Long> shopIds = products
            .stream()
            .map(ProductModel::getShopId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> productColorIds = orderProducts
            .stream()
            .map(OrderProductModel::getProductColorId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> productSizeIds = orderProducts
            .stream()
            .map(OrderProductModel::getProductSizeId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // The creator user id keys both the platform user lookup and the customer lookup, so both
        // records describe the same buyer.
        long creatorUserId = order.getCreatorUserId();
        return Reactive.multiple()
            .register("creatorUser", () ->
                userService.getUserById(creatorUserId)
            )
            .register("userDetails", () ->
                customerService.getCustomerById(creatorUserId)
            )
            .register("shopById", () ->
                shopService.getShopsByIds(shopIds)
            )
            .register("shopDetailsById", () ->
                shopDetailsService.getShopDetailsMapByIds(shopIds)
            )
            .register("productColorById", () ->
                productColorService.getProductColorMapByIds(
                    productColorIds
                )
            )
            .register("productSizeById", () ->
                productSizeService.getProductSizeMapByIds(
                    productSizeIds
                )
            )
            .register("invoiceProductByProductId", () ->
                invoiceProductService.getInvoiceMapByProductIds(
                    productIds
                )
            )
            .mapBegin(map -> modelToResponseConverter.toVietnamInvoiceResponses(
                order,
                map.get("shopById"),
                map.get("shopDetailsById"),
                map.get("creatorUser"),
                map.get("userDetails"),
                orderProducts,
                products,
                map.get("productColorById"),
                map.get("productSizeById"),
                map.get("invoiceProductByProductId")
            ))
            .blockingGet();
    }
}
