/*
 * Exposes the shared PaginationProductBonusRepository as an @EzyRepository in the admin module,
 * inheriting its behaviour unchanged.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.repo.PaginationProductBonusRepository;

@EzyRepository
public class AdminPaginationProductBonusRepository
        extends PaginationProductBonusRepository {}
