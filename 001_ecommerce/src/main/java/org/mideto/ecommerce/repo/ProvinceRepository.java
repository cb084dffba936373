/*
 * Holds provinces that belong to countries. It lists a country's provinces sorted by display name,
 * with an activated-only variant. It also looks up a province by code, name or display name within
 * a country, and deletes all provinces of a country.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.List;

import org.mideto.ecommerce.entity.Province;

public interface ProvinceRepository
    extends EzyDatabaseRepository<Long, Province> {

    void deleteByCountryId(long countryId);

    @EzyQuery(
        "SELECT e FROM Province e " +
            "WHERE e.countryId = ?0 " +
            "ORDER BY e.displayName ASC"
    )
    List<Province> findByCountryIdOrderDisplayNameAsc(
        long countryId,
        Next next
    );

    /**
     * Status is compared with the literal 'ACTIVATED', so only rows stored with exactly that value
     * are listed.
     */
    @EzyQuery(
        "SELECT e FROM Province e " +
            "WHERE e.countryId = ?0 " +
            "AND e.status = 'ACTIVATED' " +
            "ORDER BY e.displayName ASC"
    )
    List<Province> findActivatedProvincesByCountryIdOrderDisplayNameAsc(
        long countryId,
        Next next
    );

    /**
     * Each lookup is scoped by country id, so a code, name or display name is resolved only among
     * that country's provinces.
     */
    Province findByCountryIdAndCode(long countryId, String code);

    Province findByCountryIdAndName(long countryId, String name);

    Province findByCountryIdAndDisplayName(
        long countryId,
        String displayName
    );
}
