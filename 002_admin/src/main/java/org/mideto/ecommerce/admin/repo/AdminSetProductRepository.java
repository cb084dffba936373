/*
 * Admin-side repository for SetProduct rows, keyed by the composite SetProductId rather than a
 * Long, combining the shared SetProductRepository queries with EzyDatabaseRepository's generic
 * data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.SetProduct;
import org.mideto.ecommerce.entity.SetProductId;
import org.mideto.ecommerce.repo.SetProductRepository;

@EzyRepository
public interface AdminSetProductRepository
        extends SetProductRepository, EzyDatabaseRepository<SetProductId, SetProduct> {}
