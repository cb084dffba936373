/*
 * Looks up shop agencies by shop and display name, or by a member id recorded as an admin. It also
 * searches by substring over code or display name, optionally within one type.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.List;

import org.mideto.ecommerce.entity.ShopAgency;
import org.mideto.ecommerce.result.ShopAgencyCodeAndNameResult;

public interface ShopAgencyRepository
    extends EzyDatabaseRepository<Long, ShopAgency> {

    ShopAgency findByShopIdAndDisplayName(
        long shopId,
        String displayName
    );

    /**
     * Only membership rows whose memberType is exactly 'ADMIN' are joined, and the result is read
     * as a single projection of id, code and displayName.
     */
    @EzyQuery(
        "SELECT e.id, e.code, e.displayName FROM ShopAgency e " +
            "INNER JOIN ShopAgencyMember m " +
            "ON e.id = m.agencyId " +
            "WHERE m.memberType = 'ADMIN' " +
            "AND m.memberId = ?0"
    )
    ShopAgencyCodeAndNameResult findShopAgencyNameByAdminId(long adminId);

    @EzyQuery(
        "SELECT DISTINCT e FROM ShopAgency e " +
            "WHERE e.code LIKE CONCAT('%', ?0, '%') " +
            "OR e.displayName LIKE CONCAT('%', ?0, '%') " +
            "ORDER BY e.id DESC"
    )
    List<ShopAgency> findByLikeKeyword(
        String keyword,
        Next next
    );

    /**
     * The parentheses make the type filter apply to both LIKE branches. Without them, a code match
     * of any type would pass.
     */
    @EzyQuery(
        "SELECT DISTINCT e FROM ShopAgency e " +
            "WHERE e.type = ?0 " +
            "AND (e.code LIKE CONCAT('%', ?1, '%') " +
            "OR e.displayName LIKE CONCAT('%', ?1, '%')) " +
            "ORDER BY e.id DESC"
    )
    List<ShopAgency> findByTypeAndLikeKeyword(
        String type,
        String keyword,
        Next next
    );
}
