/*
 * Admin repository that joins the AdministrativeUnitRepository queries with the generic
 * EzyDatabaseRepository operations, keyed by Long.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.AdministrativeUnit;
import org.mideto.ecommerce.repo.AdministrativeUnitRepository;

@EzyRepository
public interface AdminAdministrativeUnitRepository
        extends AdministrativeUnitRepository, EzyDatabaseRepository<Long, AdministrativeUnit> {}
