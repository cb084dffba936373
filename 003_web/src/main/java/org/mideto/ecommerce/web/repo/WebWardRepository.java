/*
 * Web-module repository for Ward entities with Long ids, merging WardRepository's queries with
 * EzyDatabaseRepository's generic operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.Ward;
import org.mideto.ecommerce.repo.WardRepository;

@EzyRepository
public interface WebWardRepository
        extends WardRepository, EzyDatabaseRepository<Long, Ward> {}
