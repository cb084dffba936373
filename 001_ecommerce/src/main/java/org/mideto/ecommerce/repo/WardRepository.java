/*
 * Ward data access declared as an interface. The unannotated methods rely on the framework's
 * name-based queries. The two annotated ones run the JPQL given, ordered by display name, with the
 * Next argument bounding which slice of rows comes back.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.List;

import org.mideto.ecommerce.entity.Ward;

public interface WardRepository
    extends EzyDatabaseRepository<Long, Ward> {

    void deleteByCountryId(long countryId);

    void deleteByProvinceId(long provinceId);

    void deleteByDistrictId(long districtId);

    @EzyQuery(
        "SELECT e FROM Ward e WHERE e.districtId = ?0" +
        " ORDER BY e.displayName ASC"
    )
    List<Ward> findByDistrictIdOrderByDisplayNameAsc(long districtId, Next next);

    /**
     * Compares status with the literal 'ACTIVATED', so only wards stored with exactly that value
     * are listed.
     */
    @EzyQuery(
        "SELECT e FROM Ward e WHERE e.districtId = ?0 AND e.status = 'ACTIVATED'" +
         " ORDER BY e.displayName ASC"
    )
    List<Ward> findActivatedWardsByDistrictIdOrderByDisplayNameAsc(long districtId, Next next);

    Ward findByDistrictIdAndDisplayName(long districtId, String displayName);

    Ward findByCountryIdAndProvinceIdAndDistrictIdAndId(long countryId, long provinceId, long districtId, long id);
}
