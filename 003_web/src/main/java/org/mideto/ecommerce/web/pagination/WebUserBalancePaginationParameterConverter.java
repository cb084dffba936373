/*
 * Registers the user balance pagination parameter converter as an EzyFox singleton bean, handing
 * the web module's WebPaginationParameterConverter straight to the parent constructor without
 * changes.
 */
package org.mideto.ecommerce.web.pagination;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.pagination.UserBalancePaginationParameterConverter;
import org.mideto.ezyplatform.web.pagination.WebPaginationParameterConverter;

@EzySingleton
public class WebUserBalancePaginationParameterConverter
    extends UserBalancePaginationParameterConverter {

    public WebUserBalancePaginationParameterConverter(
        WebPaginationParameterConverter pagination
    ) {
        super(pagination);
    }
}
