/*
 * Manages districts within provinces. It deletes them by country or province, pages through a
 * province's districts in alphabetical order (all of them or only activated ones), and finds one
 * district by province plus code or display name.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.List;

import org.mideto.ecommerce.entity.District;

public interface DistrictRepository
    extends EzyDatabaseRepository<Long, District> {

    void deleteByCountryId(long countryId);

    void deleteByProvinceId(long provinceId);

    @EzyQuery(
        "SELECT e FROM District e " +
            "WHERE e.provinceId = ?0 ORDER BY e.displayName ASC"
    )
    List<District> findByProvinceIdOrderByDisplayNameAsc(
        long provinceId,
        Next next
    );

    /**
     * Same paging as the query above, with the literal ACTIVATED status filter added.
     */
    @EzyQuery(
        "SELECT e FROM District e " +
            "WHERE e.provinceId = ?0 AND e.status = 'ACTIVATED' " +
            "ORDER BY e.displayName ASC"
    )
    List<District> findActivatedDistrictsByProvinceIdOrderByDisplayNameAsc(
        long provinceId,
        Next next
    );

    /**
     * The code is matched only within the given province, so the same code in another province is
     * not found.
     */
    District findByProvinceIdAndCode(long provinceId, String code);

    District findByProvinceIdAndDisplayName(
        long provinceId,
        String displayName
    );
}
