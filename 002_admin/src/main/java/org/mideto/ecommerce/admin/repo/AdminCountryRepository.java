/*
 * Admin-side repository for Country records keyed by Long, joining the shared CountryRepository
 * queries with EzyDatabaseRepository's generic access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.Country;
import org.mideto.ecommerce.repo.CountryRepository;

@EzyRepository
public interface AdminCountryRepository
        extends CountryRepository, EzyDatabaseRepository<Long, Country> {}
