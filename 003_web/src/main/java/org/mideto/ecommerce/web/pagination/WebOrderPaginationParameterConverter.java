/*
 * Web-module ezyfox singleton that reuses OrderPaginationParameterConverter unchanged. It gives
 * the base class the platform WebPaginationParameterConverter bean through the constructor.
 */
package org.mideto.ecommerce.web.pagination;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.pagination.OrderPaginationParameterConverter;
import org.mideto.ezyplatform.web.pagination.WebPaginationParameterConverter;

@EzySingleton
public class WebOrderPaginationParameterConverter
    extends OrderPaginationParameterConverter {

    public WebOrderPaginationParameterConverter(
        WebPaginationParameterConverter pagination
    ) {
        super(pagination);
    }
}
