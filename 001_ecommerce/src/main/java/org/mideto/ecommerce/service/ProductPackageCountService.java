/*
 * Reports package statistics, namely the package count and the total weight in grams, for one shop
 * or for a set of agencies within a time range. Each method passes the range's start and end to a
 * ProductPackageRepository aggregate query and replaces missing results with zero or an empty map.
 */
package org.mideto.ecommerce.service;

import lombok.AllArgsConstructor;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.repo.ProductPackageRepository;
import org.mideto.ecommerce.result.ShopAgencyProductPackageCountResult;
import org.mideto.ecommerce.result.ShopAgencyProductPackageWeightInGramResult;
import org.mideto.ecommerce.result.ShopProductPackageCountResult;
import org.mideto.ecommerce.result.ShopProductPackageWeightInGramResult;
import org.mideto.ezyplatform.model.LocalDateTimeRangeModel;

@AllArgsConstructor
public class ProductPackageCountService {

    private final ProductPackageRepository productPackageRepository;

    public long getProductPackageCountByShopIdAndTimeRange(
        long shopId,
        LocalDateTimeRangeModel timeRange
    ) {
        // The range's start and end are passed as is, so how the boundaries are treated is up to
        // the repository query.
        ShopProductPackageCountResult result =
            productPackageRepository.findShopProductPackageCountByShopIdAndTimeRange(
                shopId,
                timeRange.getStart(),
                timeRange.getEnd()
            );
        // A null result row means 0 packages.
        return result != null
            ? result.getProductPackageCount()
            : 0L;
    }

    public BigDecimal getProductPackageTotalWeightInGramByShopIdAndTimeRange(
        long shopId,
        LocalDateTimeRangeModel timeRange
    ) {
        ShopProductPackageWeightInGramResult result =
            productPackageRepository.findShopProductPackageWeightInGramByShopIdAndTimeRange(
                shopId,
                timeRange.getStart(),
                timeRange.getEnd()
            );
        // Two cases fall back to ZERO: no result row at all, or a row whose weight is null.
        BigDecimal answer = null;
        if (result != null) {
            answer = result.getWeightInGram();
        }
        if (answer == null) {
            answer = BigDecimal.ZERO;
        }
        return answer;
    }

    public Map<Long, Long> getProductPackageCountMapByAgencyIdsAndTimeRange(
        Collection<Long> agencyIds,
        LocalDateTimeRangeModel timeRange
    ) {
        // An empty id collection returns an immutable empty map without querying.
        if (agencyIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Agencies for which the query returns no row are simply absent from the map. A duplicate
        // agency id among the rows makes toMap throw IllegalStateException.
        return productPackageRepository
            .findShopAgencyProductPackageCountsByAgencyIdsAndTimeRange(
                agencyIds,
                timeRange.getStart(),
                timeRange.getEnd()
            )
            .stream()
            .collect(
                Collectors.toMap(
                    ShopAgencyProductPackageCountResult::getAgencyId,
                    ShopAgencyProductPackageCountResult::getProductPackageCount
                )
            );
    }

    public Map<Long, BigDecimal> getProductPackageTotalWeightInGramMapByAgencyIdsAndTimeRange(
        Collection<Long> agencyIds,
        LocalDateTimeRangeModel timeRange
    ) {
        if (agencyIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Unlike the single-shop variant, a null weight is not replaced with ZERO here, and
        // Collectors.toMap throws NullPointerException on a null value.
        return productPackageRepository
            .findShopAgencyProductPackageWeightInGramsByAgencyIdsAndTimeRange(
                agencyIds,
                timeRange.getStart(),
                timeRange.getEnd()
            )
            .stream()
            .collect(
                Collectors.toMap(
                    ShopAgencyProductPackageWeightInGramResult::getAgencyId,
                    ShopAgencyProductPackageWeightInGramResult::getWeightInGram
                )
            );
    }
}
