/*
 * Web-module repository for VoucherTarget entities with Long ids, merging
 * VoucherTargetRepository's queries with EzyDatabaseRepository's generic operations and declaring
 * nothing new.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.VoucherTarget;
import org.mideto.ecommerce.repo.VoucherTargetRepository;

@EzyRepository
public interface WebVoucherTargetRepository
        extends VoucherTargetRepository, EzyDatabaseRepository<Long, VoucherTarget> {}
