/*
 * Holds package history rows, with deletes per package and a cursor-style scan in increasing id
 * order.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductPackageHistory;
import org.mideto.ezyplatform.result.IdResult;

public interface ProductPackageHistoryRepository
    extends EzyDatabaseRepository<Long, ProductPackageHistory> {

    void deleteByPackageId(long packageId);

    void deleteByPackageIdIn(Collection<Long> packageIds);

    /**
     * Descending id order puts the largest id first.
     */
    @EzyQuery("SELECT e.id FROM ProductPackageHistory e " +
        "ORDER BY e.id DESC")
    IdResult findLastId();

    /**
     * Strictly greater than id: after reading ids up to 50, passing 50 resumes at 51 or above,
     * with Next bounding the page size.
     */
    @EzyQuery("SELECT e FROM ProductPackageHistory e " +
        "WHERE e.id > ?0 " +
        "ORDER BY e.id ASC")
    List<ProductPackageHistory> findByIdGt(long id, Next next);
}
