/*
 * Validates a voucher code for a user and computes the discount that voucher gives on a shopping
 * cart. getAvailableVoucherByCode runs its checks in a fixed order: status, start time, expiry,
 * total usage, then per-user usage. On the first failure it either throws an HTTP error with a
 * "code" key or returns null. getDiscountAmount narrows the cart's products by the voucher's shop
 * and by its targets (users, products, categories, with 0 as a wildcard). It prices the eligible
 * lines in the given currency and takes the larger of the fixed and percentage discounts, capped
 * by the voucher's maximum. No state is kept between calls; all data comes from the injected
 * services.
 */
package org.mideto.ecommerce.fetcher;

import com.tvd12.ezyfox.io.EzySets;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;
import lombok.AllArgsConstructor;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.mideto.ecommerce.entity.VoucherStatus;
import org.mideto.ecommerce.entity.VoucherType;
import org.mideto.ecommerce.model.DiscountAmountModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.ShoppingCartModel;
import org.mideto.ecommerce.model.ShoppingCartProductModel;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ecommerce.model.VoucherTargetModel;
import org.mideto.ecommerce.service.ProductCategoryProductService;
import org.mideto.ecommerce.service.ProductPriceService;
import org.mideto.ecommerce.service.VoucherService;
import org.mideto.ecommerce.service.VoucherTargetService;
import org.mideto.ecommerce.service.VoucherUsageService;
import org.mideto.ecommerce.util.DecimalPrices;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonMap;

@AllArgsConstructor
public class DefaultDiscountAmountFetcher implements DiscountAmountFetcher {
    private final VoucherService voucherService;
    private final VoucherTargetService voucherTargetService;
    private final VoucherUsageService voucherUsageService;
    private final ProductCategoryProductService productCategoryProductService;
    private final ProductPriceService productPriceService;

    /**
     * Every failed check ends the call. With throwException set it raises an HTTP error whose body
     * maps "code" to the reason; otherwise it returns null, so callers passing false must handle
     * null.
     */
    @Override
    public VoucherModel getAvailableVoucherByCode(
        long userId,
        String code,
        boolean throwException
    ) {
        VoucherModel voucher = voucherService.getVoucherByCode(code);
        // A missing voucher and a non-activated one look the same to the caller: both report
        // notFound.
        if (voucher == null ||
            !VoucherStatus.ACTIVATED.equalsValue(voucher.getStatus())
        ) {
            if (throwException) {
                throw new HttpNotFoundException(
                    singletonMap("code", "notFound")
                );
            }
            return null;
        } else {
            long now = System.currentTimeMillis();
            // A voucher whose start time is still in the future is rejected as invalid, not as not
            // found.
            if (voucher.getValidFrom() > now) {
                if (throwException) {
                    throw new HttpBadRequestException(
                        singletonMap("code", "invalid")
                    );
                }
                return null;
            }
            // An expiry of 0 or less means the voucher never expires; otherwise it fails once the
            // current time reaches it, so expiredAt equal to now already counts as expired.
            long expiredAt = voucher.getExpiredAt();
            if (expiredAt > 0 && expiredAt <= now) {
                if (throwException) {
                    throw new HttpBadRequestException(
                        singletonMap("code", "expired")
                    );
                }
                return null;
            }
            long voucherId = voucher.getId();
            long quantity = voucher.getQuantity();
            // Global cap: with quantity 100 and 100 recorded uses the voucher is exhausted. A
            // quantity of 0 rejects every request, because any used count is at least 0.
            long usedQuantity = voucherUsageService
                .getLatestUsedQuantityByVoucherId(voucherId);
            if (usedQuantity >= quantity) {
                if (throwException) {
                    throw new HttpBadRequestException(
                        singletonMap("code", "vouchersExhausted")
                    );
                }
                return null;
            }
            // The per-user cap works the same way on this user's own usage count and reports the
            // same vouchersExhausted code.
            long quantityPerUser = voucher.getQuantityPerUser();
            long userUsedQuantity = voucherUsageService
                .getLatestUsedQuantityByVoucherIdAndUserId(
                    voucherId,
                    userId
                );
            if (userUsedQuantity >= quantityPerUser) {
                if (throwException) {
                    throw new HttpBadRequestException(
                        singletonMap("code", "vouchersExhausted")
                    );
                }
                return null;
            }
            return voucher;
        }
    }

    /**
     * Does not recheck status, dates or usage, so the voucher should come from
     * getAvailableVoucherByCode. Returns null, or throws when throwException is set, when no cart
     * product is eligible.
     */
    @Override
    public DiscountAmountModel getDiscountAmount(
        VoucherModel voucher,
        ShoppingCartModel shoppingCart,
        ProductCurrencyModel currency,
        boolean throwException
    ) {
        List<ShoppingCartProductModel> shoppingCartProducts =
            shoppingCart.getProducts();
        List<ProductModel> products = shoppingCartProducts.stream()
            .map(ShoppingCartProductModel::getProduct)
            .filter(Objects::nonNull)
            .collect(Collectors.toList());
        long forShopId = voucher.getShopId();
        Set<Long> productIds;
        // A positive shop id limits the voucher to that shop's products; 0 or less leaves every
        // cart product eligible.
        if (forShopId > 0) {
            productIds = products.stream()
                .filter(it -> it.getShopId() == forShopId)
                .map(ProductModel::getId)
                .collect(Collectors.toSet());
            if (productIds.isEmpty()) {
                if (throwException) {
                    throw new ResourceNotFoundException("voucher");
                }
                return null;
            }
        } else {
            productIds = EzySets.newHashSet(products, ProductModel::getId);
        }
        BigDecimal discountAmount = voucher.getDiscountAmount();
        BigDecimal discountPercent = voucher.getDiscountPercent();
        // Target checks and pricing run only for a positive fixed amount or percent; otherwise
        // they are skipped and the voucher's own discount amount is kept as is.
        if (discountAmount.compareTo(BigDecimal.ZERO) > 0 ||
            discountPercent.compareTo(BigDecimal.ZERO) > 0
        ) {
            long voucherId = voucher.getId();
            // 0 stands for targets that apply to any user, product or category
            List<Long> userIds = asList(shoppingCart.getOwnerId(), 0L);
            // Adding 0 lets wildcard product targets match. It stays among the valid ids but adds
            // nothing to the total, because the cart amount map has no entry for id 0.
            productIds.add(0L);
            // Keys are category ids and values are the candidate product ids in each; 0 is then
            // added to the key set so wildcard category targets match too.
            Map<Long, Set<Long>> productIdsByCategoryProductId =
                productCategoryProductService
                    .getProductIdsMapToCategoryProductIdByProductIds(
                        productIds
                    );
            Set<Long> productCategoryIds = new HashSet<>(
                productIdsByCategoryProductId.keySet()
            );
            productCategoryIds.add(0L);
            List<VoucherTargetModel> voucherTargets = voucherTargetService
                .getValidVoucherTargets(
                    voucherId,
                    userIds,
                    productIds,
                    productCategoryIds
                );
            if (voucherTargets.isEmpty()) {
                if (throwException) {
                    throw new ResourceNotFoundException("voucherTarget");
                }
                return null;
            }
            // Narrowing applies only where no target is a wildcard. If any target has product 0
            // the product filter is skipped, and the same holds for category 0.
            Set<Long> validProductIds = productIds;
            Set<Long> targetProductIds = EzySets.newHashSet(
                voucherTargets,
                VoucherTargetModel::getForProductId
            );
            if (!targetProductIds.contains(0L)) {
                validProductIds = validProductIds.stream()
                    .filter(targetProductIds::contains)
                    .collect(Collectors.toSet());
            }
            Set<Long> targetProductCategoryIds = EzySets.newHashSet(
                voucherTargets,
                VoucherTargetModel::getForProductCategoryId
            );
            if (!targetProductCategoryIds.contains(0L)) {
                // Collects the products of every targeted category; a product survives only if it
                // belongs to at least one of them.
                Set<Long> targetCategoryProductIds =
                    productIdsByCategoryProductId.entrySet()
                        .stream()
                        .filter(it -> targetProductCategoryIds
                            .contains(it.getKey()))
                        .flatMap(it -> it.getValue().stream())
                        .collect(Collectors.toSet());
                validProductIds = validProductIds
                    .stream()
                    .filter(targetCategoryProductIds::contains)
                    .collect(Collectors.toSet());
            }
            if (validProductIds.isEmpty()) {
                if (throwException) {
                    throw new ResourceNotFoundException(
                        "voucherTargetProducts"
                    );
                }
                return null;
            }
            long currencyId = currency.getId();
            Map<Long, BigDecimal> productPriceById =
                productPriceService.getProductPriceValueMap(
                    validProductIds,
                    currencyId
                );
            // Adds up the amounts of duplicate cart lines for the same product, so lines of 2 and
            // 3 count as 5; without the merge function toMap would throw on the repeated key.
            Map<Long, BigInteger> productAmountById =
                shoppingCartProducts.stream()
                    .filter(it -> it.getProduct() != null)
                    .collect(Collectors.toMap(
                        it -> it.getProduct().getId(),
                        ShoppingCartProductModel::getAmount,
                        BigInteger::add
                    ));
            // Sum of price times amount over the eligible products, where a product with no price
            // in this currency counts as 0. Example: prices 10 and 5 with amounts 2 and 4 give 40.
            BigDecimal totalProductAmountMoney = validProductIds.stream()
                .map(it ->
                    productPriceById.getOrDefault(it, BigDecimal.ZERO)
                        .multiply(new BigDecimal(
                            productAmountById.getOrDefault(it, BigInteger.ZERO)
                        ))
                )
                .reduce(BigDecimal.ZERO, BigDecimal::add);
            // Takes the larger of the fixed amount capped at the total and the percentage share
            // from DecimalPrices.multiplyPriceDown. For example, a fixed 50 on a total of 30
            // becomes 30 before that comparison.
            discountAmount = discountAmount
                .min(totalProductAmountMoney)
                .max(
                    DecimalPrices.multiplyPriceDown(
                        totalProductAmountMoney,
                        discountPercent
                    )
                );
        }
        // Free shipping is returned as a flag next to the money value; the value is not zeroed for
        // such vouchers.
        boolean freeShipping = VoucherType.FREE_SHIPPING
            .equalsValue(voucher.getVoucherType());
        // A positive maximum caps the chosen discount, including the raw amount of a voucher that
        // skipped pricing; 0 or less means no cap.
        BigDecimal maxDiscountAmount = voucher.getMaxDiscountAmount();
        if (maxDiscountAmount.compareTo(BigDecimal.ZERO) > 0) {
            discountAmount = discountAmount.min(maxDiscountAmount);
        }
        return DiscountAmountModel.builder()
            .freeShipping(freeShipping)
            .value(discountAmount)
            .build();
    }
}
