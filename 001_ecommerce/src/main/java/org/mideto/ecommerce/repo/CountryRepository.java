/*
 * Country lookups. Both list queries sort by international name and take a Next paging argument.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.Country;

public interface CountryRepository extends EzyDatabaseRepository<Long, Country> {

    @EzyQuery("SELECT e FROM Country e ORDER BY e.internationalName ASC")
    List<Country> findAllOrderByInternationalNameAsc(Next next);

    /**
     * Returns only countries whose status is the literal 'ACTIVATED'.
     */
    @EzyQuery("SELECT e FROM Country e WHERE e.status = 'ACTIVATED' ORDER BY e.internationalName ASC")
    List<Country> findActivatedOrderByInternationalNameAsc(Next next);

    /**
     * Finds countries whose code appears in the given collection, with the query taken from the
     * method name.
     */
    List<Country> findByCodeIn(Collection<String> codes);
}
