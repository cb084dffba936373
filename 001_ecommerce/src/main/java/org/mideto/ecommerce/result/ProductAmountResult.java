/*
 * Maps a row of a product id with its total and sold amounts, and derives the quantity still left
 * from those two.
 */
package org.mideto.ecommerce.result;

import com.tvd12.ezyfox.binding.annotation.EzyArrayBinding;
import com.tvd12.ezyfox.database.annotation.EzyQueryResult;

import java.math.BigInteger;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@EzyArrayBinding
@EzyQueryResult
public class ProductAmountResult {
    private long productId;
    private BigInteger amount;
    private BigInteger soldAmount;

    /**
     * Treats a null amount or sold amount as zero, so a missing column never throws here; for
     * example amount 10 and sold 3 gives 7, while amount null and sold 2 gives -2, because no
     * lower bound is applied.
     */
    public BigInteger getRemainAmount() {
        BigInteger total = amount != null ? amount : BigInteger.ZERO;
        BigInteger sold = soldAmount != null ? soldAmount : BigInteger.ZERO;
        return total.subtract(sold);
    }
}
