/*
 * Computes monthly seller commissions for orders placed by customers linked to a shop seller. For
 * each order and history entry it receives, it walks four steps: order lines to products, products
 * to shops, shops to the seller-customer links of the ordering customer, then links to commission
 * amounts. It keeps only links made before the history entry was created. It emits one commission
 * record per link whose amount is positive. A shared started flag, seeded from the ecommerce
 * settings and toggled by start and stop, decides whether an append cycle runs at all.
 */
package org.mideto.ecommerce.admin.appender;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzySets;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.mideto.ecommerce.admin.repo.AdminOrderHistoryRepository;
import org.mideto.ecommerce.admin.repo.AdminOrderProductRepository;
import org.mideto.ecommerce.admin.repo.AdminOrderRepository;
import org.mideto.ecommerce.admin.repo.AdminProductRepository;
import org.mideto.ecommerce.admin.repo.AdminShopSellerCustomerRepository;
import org.mideto.ecommerce.admin.repo.AdminShopSellerMonthlyCommissionTransactionalRepository;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.entity.OrderHistory;
import org.mideto.ecommerce.entity.OrderProduct;
import org.mideto.ecommerce.entity.Product;
import org.mideto.ecommerce.entity.ShopSellerCustomer;
import org.mideto.ecommerce.entity.ShopSellerCustomerId;
import org.mideto.ecommerce.model.UpdateSellerMonthlyCommissionModel;
import org.mideto.ecommerce.util.DecimalPrices;
import org.mideto.ezyplatform.admin.service.AdminSettingService;
import org.mideto.ezyplatform.time.ClockProxy;

@EzySingleton
public class AdminCustomerSellerCommissionAppender extends AdminSellerCommissionAppender {

    /**
     * Read by doAppend on each cycle and written by start and stop, so an atomic is used rather
     * than a plain boolean.
     */
    private final AtomicBoolean started = new AtomicBoolean();

    private final ClockProxy clock;
    private final AdminOrderProductRepository orderProductRepository;
    private final AdminProductRepository productRepository;
    private final AdminShopSellerCustomerRepository shopSellerCustomerRepository;

    public AdminCustomerSellerCommissionAppender(
        ClockProxy clock,
        ObjectMapper objectMapper,
        AdminEcommerceSettingService ecommerceSettingService,
        AdminSettingService settingService,
        AdminOrderRepository orderRepository,
        AdminOrderHistoryRepository orderHistoryRepository,
        AdminOrderProductRepository orderProductRepository,
        AdminProductRepository productRepository,
        AdminShopSellerCustomerRepository shopSellerCustomerRepository,
        AdminShopSellerMonthlyCommissionTransactionalRepository shopSellerMonthlyCommissionTransactionalRepository
    ) {
        super(
            objectMapper,
            settingService,
            orderRepository,
            orderHistoryRepository,
            shopSellerMonthlyCommissionTransactionalRepository
        );
        this.clock = clock;
        this.orderProductRepository = orderProductRepository;
        this.productRepository = productRepository;
        this.shopSellerCustomerRepository = shopSellerCustomerRepository;
        // The initial running state comes from the persisted setting, so a restart resumes
        // whatever state was last configured there.
        started.set(ecommerceSettingService.isSellerCommissionByLinkedCustomerAppenderStarted());
    }

    public void start() {
        started.set(true);
    }

    public void stop() {
        started.set(false);
    }

    public boolean isStarted() {
        return started.get();
    }

    @Override
    protected void doAppend() {
        // When stopped, the whole inherited append cycle is skipped, not just record creation.
        if (started.get()) {
            super.doAppend();
        }
    }

    @Override
    protected Collection<UpdateSellerMonthlyCommissionModel> toDataRecords(
        Order order,
        OrderHistory orderHistory
    ) {
        long orderId = order.getId();
        List<OrderProduct> orderProducts =
            orderProductRepository.findListByField("orderId", orderId);
        // Duplicate product ids across order lines collapse here; the lines themselves are still
        // summed per product below.
        Set<Long> productIds = EzySets.newHashSet(orderProducts, OrderProduct::getProductId);
        if (productIds.isEmpty()) {
            logger.info("order: {} has no product", orderId);
            return Collections.emptyList();
        }
        logger.info("product ids: {}", productIds);
        List<Product> products = productRepository
            .findListByIds(productIds);
        // Shops are derived from the products actually found, so a product id with no stored
        // product contributes no shop.
        Set<Long> shopIds = EzySets.newHashSet(products, Product::getShopId);
        if (shopIds.isEmpty()) {
            logger.info("order: {} has no shop", orderId);
            return Collections.emptyList();
        }
        // The order's creator is treated as the customer whose seller links earn commission.
        long customerId = order.getCreatorUserId();
        logger.info("shop ids: {}, customer id: {}", shopIds, customerId);
        List<ShopSellerCustomer> shopSellers = shopSellerCustomerRepository
            .findByShopIdInAndCustomerId(shopIds, customerId);
        if (shopSellers.isEmpty()) {
            logger.info("order: {} has no shop seller", orderId);
            return Collections.emptyList();
        }
        logger.info("found {} shop seller customers", shopSellers.size());
        LocalDateTime historyCreatedAt = orderHistory.getCreatedAt();
        // Only links created strictly before the history entry count; a link whose linkedAt equals
        // the history time is excluded.
        List<ShopSellerCustomer> validShopSellers = EzyLists.filter(
            shopSellers,
            it -> historyCreatedAt.isAfter(it.getLinkedAt())
        );
        if (validShopSellers.isEmpty()) {
            logger.info("order: {} has no valid shop seller", orderId);
            return Collections.emptyList();
        }
        logger.info("found {} valid shop seller customers", validShopSellers.size());
        // The merge function adds line totals for repeated product ids, e.g. two lines of product
        // 5 at price 10 with amounts 2 and 1 give 20 + 10 = 30.
        Map<Long, BigDecimal> totalPriceByProductId = orderProducts.stream()
            .collect(
                Collectors.toMap(
                    OrderProduct::getProductId,
                    it -> DecimalPrices.multiplyPrice(it.getPrice(), it.getAmount()),
                    BigDecimal::add
                )
            );
        logger.info("total price by product id: {}", totalPriceByProductId);
        Map<Long, Set<Long>> productIdsByShopId = products.stream()
            .collect(
                Collectors.groupingBy(
                    Product::getShopId,
                    Collectors.mapping(Product::getId, Collectors.toSet())
                )
            );
        logger.info("product ids by shop id: {}", productIdsByShopId);
        // Sums each shop's product totals, e.g. products at 30 and 25 in shop 7 give 55;
        // getOrDefault keeps a product with no order line at zero.
        Map<Long, BigDecimal> totalPriceByShopId = productIdsByShopId.entrySet().stream()
            .collect(
                Collectors.toMap(
                    Map.Entry::getKey,
                    it -> it.getValue().stream()
                        .map(productId -> totalPriceByProductId.getOrDefault(
                            productId,
                            BigDecimal.ZERO
                        ))
                        .reduce(BigDecimal.ZERO, BigDecimal::add)
                )
            );
        logger.info("total price by shop id: {}", totalPriceByShopId);

        // Collectors.toMap throws IllegalStateException if two links share an identifier, so
        // identifiers must be unique within one order's customer.
        Map<ShopSellerCustomerId, BigDecimal> commissionPercentById = validShopSellers.stream()
            .collect(
                Collectors.toMap(
                    ShopSellerCustomer::identifier,
                    ShopSellerCustomer::getCommissionPercent
                )
            );
        logger.info("commission percent by shop id: {}", commissionPercentById);

        // Each link's shop is one of shopIds because the links were queried by those ids, so the
        // shop total lookup is expected to find a value.
        Map<ShopSellerCustomerId, BigDecimal> totalCommissionById = validShopSellers.stream()
            .collect(
                Collectors.toMap(
                    ShopSellerCustomer::identifier,
                    // totalPriceByShopId[shopSeller.getShopId()] * shopSeller.getCommissionPercent()
                    it -> DecimalPrices.multiplyPriceDown(
                        totalPriceByShopId.get(it.getShopId()),
                        it.getCommissionPercent()
                    )
                )
            );
        logger.info("total commission by shop id: {}", totalCommissionById);
        LocalDateTime now = clock.nowDateTime();
        // Records with a zero or negative commission are dropped, so a zero percent or an all-zero
        // shop total yields no record.
        return totalCommissionById.entrySet().stream()
            .filter(it -> it.getValue().compareTo(BigDecimal.ZERO) > 0)
            .map(it -> UpdateSellerMonthlyCommissionModel.builder()
                .shopId(it.getKey().getShopId())
                .userId(it.getKey().getSellerId())
                .orderId(orderId)
                .orderHistoryId(orderHistory.getId())
                .fromSourceType("ecommerce_shop_seller_customers")
                .fromSourceId(customerId)
                .orderStatus(order.getStatus())
                .currencyId(order.getCurrencyId())
                .commissionPercent(
                    commissionPercentById.getOrDefault(
                        it.getKey(),
                        BigDecimal.ZERO
                    )
                )
                .commissionAmount(it.getValue())
                .notes("method_call: [AdminCustomerSellerCommissionAppender toDataRecords]")
                .issueAt(historyCreatedAt)
                .now(now)
                .build()
            ).collect(Collectors.toList());
    }

    @Override
    protected String getAppenderNamePrefix() {
        // Prefix that distinguishes this appender's stored state from other appenders.
        return "ecommerce_customer_shop_seller_monthly_commissions";
    }
}
