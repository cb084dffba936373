/*
 * Links the three user-balance sort orders to their cursor types. For each order's enum name, one
 * map records the cursor class and the other a function building that cursor from a
 * UserBalanceModel. ID_DESC reads only the id. The two balance orders read the balance and the id,
 * passed in that order. Both methods register the same three names, so every order that has a
 * class also has an extractor.
 */
package org.mideto.ecommerce.pagination;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.UserBalanceModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;
import org.mideto.ezyplatform.pagination.PaginationParameterConverter;

public class UserBalancePaginationParameterConverter
    extends ComplexPaginationParameterConverter<String, UserBalanceModel> {

    public UserBalancePaginationParameterConverter(
        PaginationParameterConverter converter
    ) {
        super(converter);
    }

    /**
     * ID_DESC, BALANCE_ASC_ID_ASC and BALANCE_DESC_ID_DESC each map to a distinct cursor class.
     */
    @Override
    protected void mapPaginationParametersToTypes(
        Map<String, Class<?>> answer
    ) {
        answer.put(
            UserBalancePaginationSortOrder.ID_DESC.toString(),
            IdDescUserBalancePaginationParameter.class
        );
        answer.put(
            UserBalancePaginationSortOrder.BALANCE_ASC_ID_ASC.toString(),
            BalanceAscIdAscUserBalancePaginationParameter.class
        );
        answer.put(
            UserBalancePaginationSortOrder.BALANCE_DESC_ID_DESC.toString(),
            BalanceDescIdDescUserBalancePaginationParameter.class
        );
    }

    /**
     * The id-only cursor takes just getId(), while the balance cursors take the balance first and
     * the id second.
     */
    @Override
    protected void addPaginationParameterExtractors(
        Map<String, Function<UserBalanceModel, Object>> extractors
    ) {
        extractors.put(
            UserBalancePaginationSortOrder.ID_DESC.toString(),
            it -> new IdDescUserBalancePaginationParameter(it.getId())
        );
        // Balance first and id second, matching how the cursor's all-args constructor orders its
        // fields.
        extractors.put(
            UserBalancePaginationSortOrder.BALANCE_ASC_ID_ASC.toString(),
            it -> new BalanceAscIdAscUserBalancePaginationParameter(
                it.getBalance(),
                it.getId()
            )
        );
        extractors.put(
            UserBalancePaginationSortOrder.BALANCE_DESC_ID_DESC.toString(),
            it -> new BalanceDescIdDescUserBalancePaginationParameter(
                it.getBalance(),
                it.getId()
            )
        );
    }
}
