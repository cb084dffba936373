/*
 * Declares the web module's repository for Country entities keyed by Long ids, joining
 * CountryRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.Country;
import org.mideto.ecommerce.repo.CountryRepository;

@EzyRepository
public interface WebCountryRepository
        extends CountryRepository, EzyDatabaseRepository<Long, Country> {}
