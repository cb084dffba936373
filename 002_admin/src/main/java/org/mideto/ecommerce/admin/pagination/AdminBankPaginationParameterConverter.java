/*
 * Registers the shared bank pagination parameter converter as an admin singleton, built on the
 * admin pagination parameter converter.
 */
package org.mideto.ecommerce.admin.pagination;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.pagination.BankPaginationParameterConverter;
import org.mideto.ezyplatform.admin.pagination.AdminPaginationParameterConverter;

@EzySingleton
public class AdminBankPaginationParameterConverter extends BankPaginationParameterConverter {

    public AdminBankPaginationParameterConverter(
        AdminPaginationParameterConverter paginationParameterConverter
    ) {
        // The injected admin converter is passed straight to the parent.
        super(paginationParameterConverter);
    }
}
