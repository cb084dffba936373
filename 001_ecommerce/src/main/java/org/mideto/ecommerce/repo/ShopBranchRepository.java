/*
 * Declares the data-access queries for shop branches: exact lookup by shop and name, keyword
 * searches sorted by branch name, activated branches of a shop, ids of branches whose details
 * allow user-received stock, and a count by status. In the @EzyQuery strings, ?0 and ?1 bind to
 * the method arguments in declaration order.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.List;

import org.mideto.ecommerce.entity.ShopBranch;
import org.mideto.ecommerce.entity.ShopBranchStatus;
import org.mideto.ezyplatform.result.IdResult;

public interface ShopBranchRepository
    extends EzyDatabaseRepository<Long, ShopBranch> {

    ShopBranch findByShopIdAndBranchName(long shopId, String branchName);

    /**
     * The keyword is wrapped in % on both sides, so it matches anywhere in the name; "ain" matches
     * "Main Street".
     */
    @EzyQuery(
        "SELECT DISTINCT e FROM ShopBranch e " +
            "WHERE e.branchName LIKE CONCAT('%', ?0, '%') " +
            "ORDER BY e.branchName ASC"
    )
    List<ShopBranch> findByLikeKeywordOrderByBranchNameAsc(
        String keyword,
        Next next
    );

    @EzyQuery(
        "SELECT DISTINCT e FROM ShopBranch e " +
            "WHERE e.shopId = ?0 " +
            "AND e.branchName LIKE CONCAT('%', ?1, '%') " +
            "ORDER BY e.branchName ASC"
    )
    List<ShopBranch> findByShopIdAndLikeKeywordOrderByBranchNameAsc(
        long shopId,
        String keyword,
        Next next
    );

    /**
     * Status is compared to the literal text 'ACTIVATED', not bound from a parameter.
     */
    @EzyQuery(
        "SELECT e FROM ShopBranch e " +
            "WHERE e.shopId = ?0 AND e.status = 'ACTIVATED'"
    )
    List<ShopBranch> findActivatedBranchesByShopId(
        long shopId,
        Next next
    );

    /**
     * The inner join drops branches that have no ShopBranchDetails row, and this query takes no
     * paging argument.
     */
    @EzyQuery(
        "SELECT e.id FROM ShopBranch e " +
            "INNER JOIN ShopBranchDetails a " +
            "ON e.id = a.shopBranchId " +
            "WHERE e.shopId = ?0 " +
            "AND a.allowUserReceivedStock = true"
    )
    List<IdResult> findAllowUserReceivedStockBranchIdsByShopId(long shopId);

    long countByStatus(ShopBranchStatus status);
}
