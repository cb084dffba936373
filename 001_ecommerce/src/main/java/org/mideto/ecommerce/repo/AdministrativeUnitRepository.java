/*
 * Database repository for AdministrativeUnit entities keyed by Long, with only inherited
 * operations.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import org.mideto.ecommerce.entity.AdministrativeUnit;

public interface AdministrativeUnitRepository
        extends EzyDatabaseRepository<Long, AdministrativeUnit> {
}
