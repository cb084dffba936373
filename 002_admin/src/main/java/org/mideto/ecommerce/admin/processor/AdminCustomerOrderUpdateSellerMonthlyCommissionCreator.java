/*
 * Builds the seller commission update for one order history entry of a customer linked to a shop
 * seller. It returns null when the setting is off, when the order has no products, or when the
 * products have no shops. Otherwise it loads the order lines and their products, sums price times
 * amount per product, and groups those sums into one total per shop. It then applies the
 * seller-customer's commission percent to the total of that seller's shop, and stamps the result
 * with the clock's current time and the history entry's creation time.
 */
package org.mideto.ecommerce.admin.processor;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzySets;
import com.tvd12.ezyfox.util.EzyLoggable;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.mideto.ecommerce.admin.repo.AdminOrderProductRepository;
import org.mideto.ecommerce.admin.repo.AdminProductRepository;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.entity.OrderHistory;
import org.mideto.ecommerce.entity.OrderProduct;
import org.mideto.ecommerce.entity.Product;
import org.mideto.ecommerce.entity.ShopSellerCustomer;
import org.mideto.ecommerce.model.UpdateSellerMonthlyCommissionModel;
import org.mideto.ezyplatform.time.ClockProxy;

import static java.math.BigDecimal.ZERO;
import static org.mideto.ecommerce.util.DecimalPrices.multiplyPrice;
import static org.mideto.ecommerce.util.DecimalPrices.multiplyPriceDown;

@EzySingleton
public class AdminCustomerOrderUpdateSellerMonthlyCommissionCreator
    extends EzyLoggable
    implements AdminShopSellerCustomerCommissionProcessor
        .UpdateSellerMonthlyCommissionCreator {

    private final ClockProxy clock;
    private final AdminEcommerceSettingService ecommerceSettingService;
    private final AdminOrderProductRepository orderProductRepository;
    private final AdminProductRepository productRepository;

    public AdminCustomerOrderUpdateSellerMonthlyCommissionCreator(
        ClockProxy clock,
        AdminEcommerceSettingService ecommerceSettingService,
        AdminOrderProductRepository orderProductRepository,
        AdminProductRepository productRepository
    ) {
        this.clock = clock;
        this.ecommerceSettingService = ecommerceSettingService;
        this.orderProductRepository = orderProductRepository;
        this.productRepository = productRepository;
    }

    @Override
    public UpdateSellerMonthlyCommissionModel create(
        ShopSellerCustomer shopSellerCustomer,
        Order order,
        OrderHistory orderHistory
    ) {
        // The setting is checked before any repository access, so a disabled setting runs no
        // queries.
        boolean started = ecommerceSettingService
            .isSellerCommissionByLinkedCustomerAppenderStarted();
        if (!started) {
            return null;
        }
        // Order lines are looked up by the history entry's order id rather than by the Order
        // argument's id.
        long orderId = orderHistory.getOrderId();
        List<OrderProduct> orderProducts = orderProductRepository
            .findListByField(
                "orderId",
                orderId
            );
        // Collecting into a set removes duplicate product ids when one product appears on several
        // lines.
        Set<Long> productIds = EzySets.newHashSet(
            orderProducts,
            OrderProduct::getProductId
        );
        if (productIds.isEmpty()) {
            logger.info(
                "order: {} has no product",
                orderId
            );
            return null;
        }
        logger.info("product ids: {}", productIds);
        // Any order line whose product is absent from this list has no shop, so its price never
        // reaches a shop total.
        List<Product> products = productRepository
            .findListByIds(productIds);
        Set<Long> shopIds = EzySets.newHashSet(
            products,
            Product::getShopId
        );
        if (shopIds.isEmpty()) {
            logger.info(
                "order: {} has no shop",
                orderId
            );
            return null;
        }
        long customerId = shopSellerCustomer.getCustomerId();
        logger.info(
            "shop ids: {}, customer id: {}",
            shopIds,
            customerId
        );
        // The merge function adds totals when one product is on several lines. For example, lines
        // of 10 × 2 and 10 × 1 for product 7 give 7 → 30.
        Map<Long, BigDecimal> totalPriceByProductId = orderProducts
            .stream()
            .collect(
                Collectors.toMap(
                    OrderProduct::getProductId,
                    it -> multiplyPrice(
                        it.getPrice(),
                        it.getAmount()
                    ),
                    BigDecimal::add
                )
            );
        logger.info(
            "total price by product id: {}",
            totalPriceByProductId
        );
        // This builds a map from shop to product ids. For example, products 7 and 8 of shop 3 give
        // 3 → {7, 8}.
        Map<Long, Set<Long>> productIdsByShopId = products
            .stream()
            .collect(
                Collectors.groupingBy(
                    Product::getShopId,
                    Collectors.mapping(
                        Product::getId,
                        Collectors.toSet()
                    )
                )
            );
        logger.info(
            "product ids by shop id: {}",
            productIdsByShopId
        );
        // Each shop's product totals are summed, with zero used for a product that has no line
        // total. With 7 → 30 and 8 → 5, this gives 3 → 35.
        Map<Long, BigDecimal> totalPriceByShopId = productIdsByShopId
            .entrySet()
            .stream()
            .collect(
                Collectors.toMap(
                    Map.Entry::getKey,
                    it -> it.getValue()
                        .stream()
                        .map(
                            productId -> totalPriceByProductId
                                .getOrDefault(
                                    productId,
                                    ZERO
                                )
                        )
                        .reduce(
                            ZERO,
                            BigDecimal::add
                        )
                )
            );
        logger.info(
            "total price by shop id: {}",
            totalPriceByShopId
        );
        // Only the total for the seller-customer's own shop counts. Totals of other shops on the
        // same order are computed but ignored.
        long shopId = shopSellerCustomer.getShopId();
        BigDecimal commissionPercent = shopSellerCustomer
            .getCommissionPercent();
        // A missing percent is treated as zero instead of ending the method early.
        if (commissionPercent == null) {
            commissionPercent = ZERO;
        }
        BigDecimal totalCommission = multiplyPriceDown(
            totalPriceByShopId.get(shopId),
            commissionPercent
        );
        logger.info(
            "total commission: {}",
            totalCommission
        );
        // issueAt takes the history entry's creation time, while now records when this model was
        // built, so the two can differ.
        LocalDateTime now = clock.nowDateTime();
        LocalDateTime historyCreatedAt = orderHistory.getCreatedAt();
        // The seller is the user credited. The customer id is recorded as the source id under a
        // fixed source type, and the order status and currency are copied from the order.
        return UpdateSellerMonthlyCommissionModel.builder()
            .shopId(shopId)
            .userId(shopSellerCustomer.getSellerId())
            .orderId(orderId)
            .orderHistoryId(orderHistory.getId())
            .fromSourceType("ecommerce_shop_seller_customers")
            .fromSourceId(customerId)
            .orderStatus(order.getStatus())
            .currencyId(order.getCurrencyId())
            .commissionPercent(commissionPercent)
            .commissionAmount(totalCommission)
            .notes(
                "method_call: [AdminCustomerOrderUpdateSellerMonthlyCommissionCreator create]"
            )
            .issueAt(historyCreatedAt)
            .now(now)
            .build();
    }
}
