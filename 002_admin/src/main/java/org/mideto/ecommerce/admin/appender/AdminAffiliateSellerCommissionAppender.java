/*
 * Turns one order and its history row into affiliate commission records for
 * AdminSellerCommissionAppender, but only while the started flag is on. toDataRecords follows the
 * order's affiliate token usage to the token and its affiliate user. It then finds the shops of
 * the ordered products where that user is a seller. It emits one
 * UpdateSellerMonthlyCommissionModel per shop with a positive commission. That commission is
 * either the token's fixed amount per shop or a percent of the shop's product total.
 */
package org.mideto.ecommerce.admin.appender;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;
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

import org.mideto.ecommerce.admin.repo.AdminAffiliateTokenRepository;
import org.mideto.ecommerce.admin.repo.AdminAffiliateTokenUsageHistoryRepository;
import org.mideto.ecommerce.admin.repo.AdminOrderHistoryRepository;
import org.mideto.ecommerce.admin.repo.AdminOrderProductRepository;
import org.mideto.ecommerce.admin.repo.AdminOrderRepository;
import org.mideto.ecommerce.admin.repo.AdminProductRepository;
import org.mideto.ecommerce.admin.repo.AdminShopSellerMonthlyCommissionTransactionalRepository;
import org.mideto.ecommerce.admin.repo.AdminShopSellerRepository;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.entity.AffiliateToken;
import org.mideto.ecommerce.entity.AffiliateTokenUsageHistory;
import org.mideto.ecommerce.entity.Order;
import org.mideto.ecommerce.entity.OrderHistory;
import org.mideto.ecommerce.entity.OrderProduct;
import org.mideto.ecommerce.entity.Product;
import org.mideto.ecommerce.entity.ShopSeller;
import org.mideto.ecommerce.model.UpdateSellerMonthlyCommissionModel;
import org.mideto.ecommerce.util.DecimalPrices;
import org.mideto.ezyplatform.admin.service.AdminSettingService;
import org.mideto.ezyplatform.time.ClockProxy;

@EzySingleton
public class AdminAffiliateSellerCommissionAppender
    extends AdminSellerCommissionAppender {

    private final ClockProxy clock;

    /**
     * An AtomicBoolean, so a change made by start or stop on one thread is seen by whatever thread
     * calls doAppend, without locking.
     */
    private final AtomicBoolean started = new AtomicBoolean();

    private final AdminOrderProductRepository orderProductRepository;
    private final AdminProductRepository productRepository;
    private final AdminShopSellerRepository shopSellerRepository;
    private final AdminAffiliateTokenRepository affiliateTokenRepository;
    private final AdminAffiliateTokenUsageHistoryRepository affiliateTokenUsageHistoryRepository;

    public AdminAffiliateSellerCommissionAppender(
        ClockProxy clock,
        ObjectMapper objectMapper,
        AdminEcommerceSettingService ecommerceSettingService,
        AdminSettingService settingService,
        AdminOrderRepository orderRepository,
        AdminOrderHistoryRepository orderHistoryRepository,
        AdminOrderProductRepository orderProductRepository,
        AdminProductRepository productRepository,
        AdminShopSellerRepository shopSellerRepository,
        AdminShopSellerMonthlyCommissionTransactionalRepository shopSellerMonthlyCommissionTransactionalRepository,
        AdminAffiliateTokenRepository affiliateTokenRepository,
        AdminAffiliateTokenUsageHistoryRepository affiliateTokenUsageHistoryRepository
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
        this.shopSellerRepository = shopSellerRepository;
        this.affiliateTokenRepository = affiliateTokenRepository;
        this.affiliateTokenUsageHistoryRepository = affiliateTokenUsageHistoryRepository;
        // The initial state mirrors the stored setting. start and stop change only this in-memory
        // flag, never the setting itself.
        started.set(ecommerceSettingService.isSellerCommissionByAffiliateAppenderStarted());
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
        // While stopped, the base append is skipped entirely.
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
        // An order without affiliate token usage gets no records. This and every later early exit
        // returns an empty list, never null.
        AffiliateTokenUsageHistory affiliateTokenUsageHistory = affiliateTokenUsageHistoryRepository.findByOrderId(orderId);
        if (affiliateTokenUsageHistory == null) {
            logger.info("there is no affiliate token usage history");
            return Collections.emptyList();
        }
        long affiliateTokenId = affiliateTokenUsageHistory.getAffiliateTokenId();
        logger.info("affiliateToken id: {}", affiliateTokenId);
        AffiliateToken affiliateToken = affiliateTokenRepository.findById(affiliateTokenId);
        if (affiliateToken == null) {
            logger.info("there is no affiliate token with id: {}", affiliateTokenId);
            return Collections.emptyList();
        }
        long affiliateUserId = affiliateToken.getAffiliateUserId();
        // A non-positive user id is treated as having no affiliate user to credit.
        if (affiliateUserId <= 0L) {
            logger.info("there is reference user id with affiliate token id: {}", affiliateTokenId);
            return Collections.emptyList();
        }
        logger.info("affiliate user id: {}", affiliateUserId);
        // An affiliate who created the order earns nothing on it.
        if (affiliateUserId == order.getCreatorUserId()) {
            logger.info("affiliate user id is order creator user id: {}", affiliateTokenId);
            return Collections.emptyList();
        }
        List<OrderProduct> orderProducts = orderProductRepository.findListByField(
            "orderId",
            orderId
        );
        // Repeated products count once in this set, though their line prices are still summed
        // below.
        Set<Long> productIds = EzySets.newHashSet(orderProducts, OrderProduct::getProductId);
        if (productIds.isEmpty()) {
            logger.info("order: {} has no product", orderId);
            return Collections.emptyList();
        }
        logger.info("product ids: {}", productIds);
        List<Product> products = productRepository.findListByIds(productIds);
        // Shops come only from Product rows actually found, so ordered product ids with no Product
        // row drop out here.
        Set<Long> shopIds = EzySets.newHashSet(products, Product::getShopId);
        if (shopIds.isEmpty()) {
            logger.info("order: {} has no shop", orderId);
            return Collections.emptyList();
        }
        logger.info("shop ids: {}", shopIds);
        // Only shops where the affiliate user is a seller qualify, and the commission maps below
        // are keyed by these sellers' shops.
        List<ShopSeller> shopSellers = shopSellerRepository.findByShopIdInAndUserId(
            shopIds,
            affiliateUserId
        );
        if (shopSellers.isEmpty()) {
            logger.info("order: {} has no shop seller", orderId);
            return Collections.emptyList();
        }
        // Each line total is price times amount, and the merge function sums lines per product.
        // For example, two rows of product 4 at price 3 with amounts 2 and 1 give 6 + 3 = 9.
        Map<Long, BigDecimal> totalPriceByProductId = orderProducts.stream()
            .collect(Collectors.toMap(
                OrderProduct::getProductId,
                it -> DecimalPrices.multiplyPrice(it.getPrice(), it.getAmount()),
                BigDecimal::add
            ));
        logger.info("total price by product id: {}", totalPriceByProductId);
        // Groups the found products by shop, so each shop's total can be summed from its own
        // products only.
        Map<Long, Set<Long>> productIdsByShopId = products.stream()
            .collect(Collectors.groupingBy(
                Product::getShopId,
                Collectors.mapping(Product::getId, Collectors.toSet())
            ));
        logger.info("product ids by shop id: {}", productIdsByShopId);
        String commissionAmountValue = affiliateToken.getCommissionAmount();
        // A missing fixed amount counts as zero, which sends the flow into the percent branch.
        BigDecimal commissionAmount = commissionAmountValue != null
            ? new BigDecimal(commissionAmountValue)
            : BigDecimal.ZERO;
        logger.info("affiliate token commission amount: {}", commissionAmount);
        Map<Long, BigDecimal> totalCommissionByShopId;
        Map<Long, BigDecimal> commissionPercentByShopId;
        // A positive fixed amount takes precedence: every distinct seller shop gets the whole
        // amount, whatever its product total. The percent map stays empty, so the records carry a
        // percent of 0.
        if (commissionAmount.compareTo(BigDecimal.ZERO) > 0) {
            totalCommissionByShopId = shopSellers.stream()
                .map(ShopSeller::getShopId)
                .distinct()
                .collect(Collectors.toMap(it -> it, it -> commissionAmount));
            commissionPercentByShopId = Collections.emptyMap();
        } else {
            // The token's positive percent applies to every seller shop. Otherwise, each seller
            // row's own commission percent is used.
            BigDecimal commissionPercent = affiliateToken.getCommissionPercent();
            logger.info("affiliate token commission percent: {}", commissionPercent);
            if (commissionPercent != null && commissionPercent.compareTo(BigDecimal.ZERO) > 0) {
                commissionPercentByShopId = shopSellers.stream()
                    .map(ShopSeller::getShopId)
                    .distinct()
                    .collect(Collectors.toMap(it -> it, it -> commissionPercent));
            } else {
                // This expects at most one seller row per shop, since toMap without a merge
                // function throws IllegalStateException on a repeated shop id.
                commissionPercentByShopId = shopSellers.stream()
                    .collect(Collectors.toMap(
                        ShopSeller::getShopId,
                        ShopSeller::getCommissionPercent
                    ));
            }
            // Example: shop 3 holding products 1 (total 20) and 2 (total 5) sums to 25. A product
            // missing from the price map adds zero.
            Map<Long, BigDecimal> totalPriceByShopId =
                productIdsByShopId.entrySet().stream()
                    .collect(Collectors.toMap(
                        Map.Entry::getKey,
                        it -> it.getValue().stream()
                            .map(productId -> totalPriceByProductId.getOrDefault(
                                productId,
                                BigDecimal.ZERO
                            ))
                            .reduce(BigDecimal.ZERO, BigDecimal::add)
                    ));
            logger.info("total price by shop id: {}", totalPriceByShopId);
            // This map is keyed by every shop of the order's products, not only the seller shops.
            // A shop where the user sells nothing is computed with a percent of zero.
            totalCommissionByShopId = shopIds.stream()
                .collect(Collectors.toMap(
                    it -> it,
                    it -> DecimalPrices.multiplyPriceDown(
                        totalPriceByShopId.get(it),
                        commissionPercentByShopId.getOrDefault(it, BigDecimal.ZERO)
                    )
                ));
        }
        logger.info("commission percent by shop id: {}", commissionPercentByShopId);
        logger.info("total commission by shop id: {}", totalCommissionByShopId);
        // issueAt takes the history row's creation time, while now records when the commission was
        // computed.
        LocalDateTime historyCreatedAt = orderHistory.getCreatedAt();
        LocalDateTime now = clock.nowDateTime();
        return totalCommissionByShopId.entrySet().stream()
            .filter(it -> it.getValue().compareTo(BigDecimal.ZERO) > 0)
            .map(it -> UpdateSellerMonthlyCommissionModel.builder()
                .shopId(it.getKey())
                .userId(affiliateUserId)
                .orderId(orderId)
                .orderHistoryId(orderHistory.getId())
                .fromSourceType("ecommerce_affiliate_tokens")
                .fromSourceId(affiliateTokenId)
                .orderStatus(order.getStatus())
                .currencyId(order.getCurrencyId())
                .commissionPercent(
                    commissionPercentByShopId.getOrDefault(it.getKey(), BigDecimal.ZERO)
                )
                .commissionAmount(it.getValue())
                .notes("method_call: [AdminAffiliateTokenSellerCommissionAppender toDataRecords]")
                .issueAt(historyCreatedAt)
                .now(now)
                .build()
            )
            .collect(Collectors.toList());
    }

    /**
     * A fixed constant, so every instance of this appender reports the same name prefix.
     */
    protected String getAppenderNamePrefix() {
        return "ecommerce_affiliate_shop_seller_monthly_commissions";
    }
}
