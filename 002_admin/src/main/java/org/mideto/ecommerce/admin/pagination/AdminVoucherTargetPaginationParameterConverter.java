/*
 * Registers a singleton bean for voucher target pagination parameter conversion and builds it on
 * the admin pagination parameter converter. The constructor hands that converter to the inherited
 * constructor, and nothing is overridden.
 */
package org.mideto.ecommerce.admin.pagination;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.pagination.VoucherTargetPaginationParameterConverter;
import org.mideto.ezyplatform.admin.pagination.AdminPaginationParameterConverter;

@EzySingleton
public class AdminVoucherTargetPaginationParameterConverter
    extends VoucherTargetPaginationParameterConverter {

    public AdminVoucherTargetPaginationParameterConverter(
        AdminPaginationParameterConverter pagination
    ) {
        super(pagination);
    }
}
