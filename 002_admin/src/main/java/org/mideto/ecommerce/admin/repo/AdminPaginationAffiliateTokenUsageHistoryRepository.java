/*
 * Exposes the shared PaginationAffiliateTokenUsageHistoryRepository as an @EzyRepository in the
 * admin module, inheriting all its behaviour unchanged, with no overrides.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.repo.PaginationAffiliateTokenUsageHistoryRepository;

@EzyRepository
public class AdminPaginationAffiliateTokenUsageHistoryRepository
        extends PaginationAffiliateTokenUsageHistoryRepository {}
