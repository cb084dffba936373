/*
 * Checks and lists nearby district pairs, where each NearbyDistrict row links location A to
 * location B by country, province and district ids, and either location may be stored on either
 * side.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.NearbyDistrict;

public interface NearbyDistrictRepository
    extends EzyDatabaseRepository<Long, NearbyDistrict> {

    /**
     * A row matches the exact pair in either direction, or whenever its two countries and
     * provinces match the given ones in either direction, with districts ignored. If both given
     * locations are equal, the first clause is true for every row. Example: A=(1,2,3) and
     * B=(1,5,9) match a row with provinceIdA 5, provinceIdB 2 and both countries 1, whatever its
     * districts.
     */
    @EzyQuery(
        "SELECT e FROM NearbyDistrict e "
            + "WHERE(?0 = ?3 AND ?1 = ?4 AND ?2 = ?5) "
            + "OR (e.countryIdA = ?0 AND e.provinceIdA = ?1 AND e.districtIdA = ?2 "
            + "AND e.countryIdB = ?3 AND e.provinceIdB = ?4 AND e.districtIdB = ?5) "
            + "OR (e.countryIdB = ?0 AND e.provinceIdB = ?1 AND e.districtIdB = ?2 "
            + "AND e.countryIdA = ?3 AND e.provinceIdA = ?4 AND e.districtIdA = ?5) "
            + "OR (e.countryIdA = ?0 AND e.provinceIdA = ?1 "
            + "AND e.countryIdB = ?3 AND e.provinceIdB = ?4) "
            + "OR (e.countryIdB = ?0 AND e.provinceIdB = ?1 "
            + "AND e.countryIdA = ?3 AND e.provinceIdA = ?4)"
    )
    NearbyDistrict find(
        long countryA,
        long provinceA,
        long districtA,
        long countryB,
        long provinceB,
        long districtB
    );

    /**
     * Checks both sides of the pair, because a province can be stored as either A or B.
     */
    @EzyQuery(
        "SELECT e FROM NearbyDistrict e WHERE e.provinceIdA = ?0 "
            + "OR e.provinceIdB = ?0"
    )
    List<NearbyDistrict> findByProvinceId(long provinceId);

    /**
     * The same two-sided match for a set of provinces, so a row is returned if either of its
     * provinces is in the collection.
     */
    @EzyQuery(
        "SELECT e FROM NearbyDistrict e WHERE e.provinceIdA in ?0 "
            + "OR e.provinceIdB in ?0"
    )
    List<NearbyDistrict> findByProvinceIds(Collection<Long> provinceIds);
}
