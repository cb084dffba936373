/*
 * Declares voucher queries, some of which return only the id, code and display name as
 * VoucherCodeDisplayResult.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.Voucher;
import org.mideto.ecommerce.result.VoucherCodeDisplayResult;

public interface VoucherRepository extends EzyDatabaseRepository<Long, Voucher> {

    /**
     * Selects just three columns, mapped into VoucherCodeDisplayResult, instead of loading the
     * whole entity.
     */
    @EzyQuery("SELECT e.id, e.code, e.displayName FROM Voucher e WHERE e.id = ?0")
    VoucherCodeDisplayResult findCodeDisplayNameResultById(long id);

    /**
     * Matches the keyword anywhere inside the code or the display name, newest voucher first; next
     * selects the page.
     */
    @EzyQuery(
        "SELECT DISTINCT e FROM Voucher e" +
            " WHERE e.code LIKE CONCAT('%', ?0, '%') OR e.displayName LIKE CONCAT('%', ?0, '%')" +
            " ORDER BY e.id DESC"
    )
    List<Voucher> findByLikeKeyword(String keyword, Next next);

    /**
     * Batch form of the projection above, for many ids in one query.
     */
    @EzyQuery("SELECT e.id, e.code, e.displayName FROM Voucher e WHERE e.id IN ?0")
    List<VoucherCodeDisplayResult> findCodeDisplayNameResultsByIdIn(
        Collection<Long> ids
    );

    /**
     * The INNER JOIN counts only vouchers that have a VoucherUsage row, and only when quantity is
     * still above usedQuantity.
     */
    @EzyQuery("SELECT COUNT(e) FROM Voucher e INNER JOIN VoucherUsage u ON e.id = u.voucherId WHERE e.quantity > u.usedQuantity")
    long countAvailableVoucher();
}
