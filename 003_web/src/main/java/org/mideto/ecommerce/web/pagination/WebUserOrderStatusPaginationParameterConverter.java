/*
 * Registers the user order status pagination parameter converter as an EzyFox singleton bean,
 * handing the web module's WebPaginationParameterConverter straight to the parent constructor,
 * adding no behaviour.
 */
package org.mideto.ecommerce.web.pagination;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.pagination.UserOrderStatusPaginationParameterConverter;
import org.mideto.ezyplatform.web.pagination.WebPaginationParameterConverter;

@EzySingleton
public class WebUserOrderStatusPaginationParameterConverter
    extends UserOrderStatusPaginationParameterConverter {

    public WebUserOrderStatusPaginationParameterConverter(
        WebPaginationParameterConverter pagination
    ) {
        super(pagination);
    }
}
