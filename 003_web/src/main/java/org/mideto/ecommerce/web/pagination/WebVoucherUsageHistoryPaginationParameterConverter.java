/*
 * Registers the voucher usage history pagination parameter converter as an EzyFox singleton bean,
 * handing the web module's WebPaginationParameterConverter straight to the parent constructor,
 * adding no behaviour.
 */
package org.mideto.ecommerce.web.pagination;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.pagination.VoucherUsageHistoryPaginationParameterConverter;
import org.mideto.ezyplatform.web.pagination.WebPaginationParameterConverter;

@EzySingleton
public class WebVoucherUsageHistoryPaginationParameterConverter
    extends VoucherUsageHistoryPaginationParameterConverter {

    public WebVoucherUsageHistoryPaginationParameterConverter(
        WebPaginationParameterConverter pagination
    ) {
        super(pagination);
    }
}
