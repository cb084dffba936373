/*
 * Provides access to product currencies: an id-only existence lookup, a full listing sorted by ISO
 * code, and a lookup by a set of codes.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ProductCurrency;
import org.mideto.ezyplatform.result.IdResult;

public interface ProductCurrencyRepository
    extends EzyDatabaseRepository<Long, ProductCurrency> {

    /**
     * Selects just the id, so checking that a currency exists does not load its other columns.
     */
    @EzyQuery("SELECT e.id FROM ProductCurrency e WHERE e.id = ?0")
    IdResult findIdById(long id);

    @EzyQuery("SELECT e FROM ProductCurrency e " +
        "ORDER BY e.isoCode ASC")
    List<ProductCurrency> findAllOrderByIsoCodeAsc();

    List<ProductCurrency> findByIsoCodeIn(Collection<String> isoCodes);
}
