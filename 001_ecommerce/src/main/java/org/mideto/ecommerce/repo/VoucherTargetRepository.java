/*
 * Declares queries over voucher targets, each tying a voucher to a user, product and product
 * category.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.VoucherTarget;

public interface VoucherTargetRepository
    extends EzyDatabaseRepository<Long, VoucherTarget> {

    /**
     * Removes every target of one voucher.
     */
    void deleteByVoucherId(long voucherId);

    /**
     * Finds the target whose four ids all equal the given values exactly.
     */
    @EzyQuery(
        "SELECT e FROM VoucherTarget e" +
            " WHERE e.voucherId = ?0" +
            " AND e.forUserId = ?1" +
            " AND e.forProductId = ?2" +
            " AND e.forProductCategoryId = ?3"
    )
    VoucherTarget findByAllFields(
        long voucherId,
        long forUserId,
        long forProductId,
        long forProductCategoryId
    );

    /**
     * Each of the three target ids must fall in its own collection, so callers pass every
     * candidate value for that field.
     */
    @EzyQuery(
        "SELECT e FROM VoucherTarget e" +
            " WHERE e.voucherId = ?0" +
            " AND e.forUserId IN ?1" +
            " AND e.forProductId IN ?2" +
            " AND e.forProductCategoryId IN ?3"
    )
    List<VoucherTarget> findValidTargets(
        long voucherId,
        Collection<Long> forUserIds,
        Collection<Long> forProductIds,
        Collection<Long> forProductCategoryIds
    );
}
