/*
 * Bank lookups sorted by name ascending: all banks, or only those whose status equals the given
 * string. The status is compared as a plain string.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.List;

import org.mideto.ecommerce.entity.Bank;

public interface BankRepository extends EzyDatabaseRepository<Long, Bank> {

    @EzyQuery("SELECT e FROM Bank e ORDER BY e.name ASC")
    List<Bank> findAllOrderByNameAsc();

    @EzyQuery("SELECT e FROM Bank e WHERE e.status = ?0 ORDER BY e.name ASC")
    List<Bank> findByStatusOrderByNameAsc(String status);
}
