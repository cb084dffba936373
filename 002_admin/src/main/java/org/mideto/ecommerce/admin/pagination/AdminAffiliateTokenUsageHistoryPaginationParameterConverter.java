/*
 * Registers the shared affiliate token usage history pagination parameter converter as an admin
 * singleton, built on the admin pagination parameter converter.
 */
package org.mideto.ecommerce.admin.pagination;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.pagination.AffiliateTokenUsageHistoryPaginationParameterConverter;
import org.mideto.ezyplatform.admin.pagination.AdminPaginationParameterConverter;

@EzySingleton
public class AdminAffiliateTokenUsageHistoryPaginationParameterConverter
    extends AffiliateTokenUsageHistoryPaginationParameterConverter {

    public AdminAffiliateTokenUsageHistoryPaginationParameterConverter(
        AdminPaginationParameterConverter paginationParameterConverter
    ) {
        // The injected admin converter is passed straight to the parent.
        super(paginationParameterConverter);
    }
}
