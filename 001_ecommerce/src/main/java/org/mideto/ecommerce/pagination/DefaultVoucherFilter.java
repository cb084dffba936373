/*
 * A voucher filter built through a Lombok builder and a package-private all-args constructor;
 * matchingCondition emits a shopId clause and a code clause, each only when that field is
 * non-null.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class DefaultVoucherFilter implements VoucherFilter {

    public final Long shopId;
    public final String code;

    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (shopId != null) {
            answer.append("e.shopId = :shopId");
        }
        // code is joined with and(), so shopId and code together narrow the result to that shop's
        // voucher with that code.
        if (code != null) {
            answer.and("e.code = :code");
        }
        return answer.build();
    }

}
