/*
 * Declares the web module's repository for AdministrativeUnit entities keyed by Long ids, joining
 * the shared AdministrativeUnitRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.AdministrativeUnit;
import org.mideto.ecommerce.repo.AdministrativeUnitRepository;

@EzyRepository
public interface WebAdministrativeUnitRepository
        extends AdministrativeUnitRepository, EzyDatabaseRepository<Long, AdministrativeUnit> {}
