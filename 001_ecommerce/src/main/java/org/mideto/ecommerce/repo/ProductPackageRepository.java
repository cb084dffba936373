/*
 * Aggregates packages for reporting as counts and summed weightInGram over creation-time windows.
 * Per-shop figures come through the ShopAgency join, per-agency figures through GROUP BY, and
 * there are also global weight totals. Each aggregate is wrapped in its own result type.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductPackage;
import org.mideto.ecommerce.result.ShopAgencyProductPackageCountResult;
import org.mideto.ecommerce.result.ShopAgencyProductPackageWeightInGramResult;
import org.mideto.ecommerce.result.ShopProductPackageCountResult;
import org.mideto.ecommerce.result.ShopProductPackageWeightInGramResult;
import org.mideto.ecommerce.result.WeightInGramValueResult;

public interface ProductPackageRepository
    extends EzyDatabaseRepository<Long, ProductPackage> {

    /**
     * Joins each package to its agency and keeps only agencies of the given shop. The window
     * includes startTime but excludes endTime, so back-to-back windows never count a package
     * twice.
     */
    @EzyQuery("SELECT COUNT(e.id) " +
        "FROM ProductPackage e " +
        "INNER JOIN ShopAgency a ON a.id = e.agencyId " +
        "WHERE a.shopId = ?0 " +
        "AND e.createdAt >= ?1 AND e.createdAt < ?2")
    ShopProductPackageCountResult findShopProductPackageCountByShopIdAndTimeRange(
        long shopId,
        LocalDateTime startTime,
        LocalDateTime endTime
    );

    /**
     * In SQL, SUM over no matching rows yields null rather than zero.
     */
    @EzyQuery("SELECT SUM(e.weightInGram) " +
        "FROM ProductPackage e " +
        "INNER JOIN ShopAgency a ON a.id = e.agencyId " +
        "WHERE a.shopId = ?0 " +
        "AND e.createdAt >= ?1 AND e.createdAt < ?2")
    ShopProductPackageWeightInGramResult findShopProductPackageWeightInGramByShopIdAndTimeRange(
        long shopId,
        LocalDateTime startTime,
        LocalDateTime endTime
    );

    /**
     * Grouping by agencyId yields one row per agency that has packages in the window; agencies
     * with none produce no row at all.
     */
    @EzyQuery("SELECT e.agencyId, COUNT(e.id) " +
        "FROM ProductPackage e " +
        "WHERE e.agencyId IN ?0 " +
        "AND e.createdAt >= ?1 AND e.createdAt < ?2 " +
        "GROUP BY e.agencyId")
    List<ShopAgencyProductPackageCountResult> findShopAgencyProductPackageCountsByAgencyIdsAndTimeRange(
        Collection<Long> agencyIds,
        LocalDateTime startTime,
        LocalDateTime endTime
    );

    @EzyQuery("SELECT e.agencyId, SUM(e.weightInGram) " +
        "FROM ProductPackage e " +
        "WHERE e.agencyId IN ?0 " +
        "AND e.createdAt >= ?1 AND e.createdAt < ?2 " +
        "GROUP BY e.agencyId")
    List<ShopAgencyProductPackageWeightInGramResult> findShopAgencyProductPackageWeightInGramsByAgencyIdsAndTimeRange(
        Collection<Long> agencyIds,
        LocalDateTime startTime,
        LocalDateTime endTime
    );

    /**
     * Both bounds are included: for a window from one midnight to the next, a package created
     * exactly at the later midnight counts.
     */
    @EzyQuery("SELECT SUM(e.weightInGram) " +
        "FROM ProductPackage e " +
        "WHERE e.createdAt >= ?0 AND e.createdAt <= ?1")
    WeightInGramValueResult findTotalWeightInGramByCreatedAtRangeInclusive(
        LocalDateTime fromCreatedAt,
        LocalDateTime toCreatedAt
    );

    /**
     * The upper bound is excluded, so that same package at the later midnight is left out; this
     * form suits adjacent windows.
     */
    @EzyQuery("SELECT SUM(e.weightInGram) " +
        "FROM ProductPackage e " +
        "WHERE e.createdAt >= ?0 AND e.createdAt < ?1")
    WeightInGramValueResult findTotalWeightInGramByCreatedAtRangeExclusive(
        LocalDateTime fromCreatedAt,
        LocalDateTime toCreatedAt
    );
}
