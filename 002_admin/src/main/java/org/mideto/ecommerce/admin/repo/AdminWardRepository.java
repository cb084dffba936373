/*
 * Exposes Ward records to the admin module by a Long id, joining shared WardRepository queries
 * with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.Ward;
import org.mideto.ecommerce.repo.WardRepository;

@EzyRepository
public interface AdminWardRepository
        extends WardRepository, EzyDatabaseRepository<Long, Ward> {}
