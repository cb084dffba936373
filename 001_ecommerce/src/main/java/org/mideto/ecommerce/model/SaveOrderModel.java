/*
 * Builder-made order request with totals, payment details and its product lines; the two getters
 * defined here derive values from those fields.
 */
package org.mideto.ecommerce.model;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.ShoppingCartStatus;

@Getter
@Builder
public class SaveOrderModel {
    private String code;
    private long creatorUserId;
    private long creatorAdminId;
    private long fromShoppingCartId;
    private long currencyId;
    private BigInteger totalProducts;
    private BigInteger totalProductAmount;
    private BigDecimal totalAmountMoney;
    private BigDecimal taxPercent;
    private BigDecimal tax;
    private BigDecimal tipPercent;
    private BigDecimal tip;
    private String paymentServiceCode;
    private List<SaveOrderProductModel> products;
    private String notes;
    private String status;
    private String shoppingCartStatus;

    // amounts of the same product in different colors or sizes are summed
    public Map<Long, BigInteger> getSoldProductAmountMap() {
        // toMap merges duplicate product ids with BigInteger::add, e.g. lines (5, 2), (5, 3), (7,
        // 1) give {5=5, 7=1}; products and every amount must be non-null, since toMap throws on
        // null values.
        return products.stream()
            .collect(Collectors.toMap(
                SaveOrderProductModel::getProductId,
                SaveOrderProductModel::getAmount,
                BigInteger::add
            ));
    }

    public String getShoppingCartStatus() {
        // declaring this getter stops Lombok from generating its own; an unset status falls back
        // to PAYING's string form.
        return shoppingCartStatus != null
                ? shoppingCartStatus
                : ShoppingCartStatus.PAYING.toString();
    }
}
