/*
 * Registers the shared affiliate token pagination parameter converter as an admin singleton, built
 * on the admin pagination parameter converter.
 */
package org.mideto.ecommerce.admin.pagination;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.pagination.AffiliateTokenPaginationParameterConverter;
import org.mideto.ezyplatform.admin.pagination.AdminPaginationParameterConverter;

@EzySingleton
public class AdminAffiliateTokenPaginationParameterConverter
    extends AffiliateTokenPaginationParameterConverter {

    public AdminAffiliateTokenPaginationParameterConverter(
        AdminPaginationParameterConverter paginationParameterConverter
    ) {
        // The injected admin converter is passed straight to the parent.
        super(paginationParameterConverter);
    }
}
