/*
 * Registers the upsell product pagination parameter converter as an EzyFox singleton bean, handing
 * the web module's WebPaginationParameterConverter straight to the parent constructor without
 * changes.
 */
package org.mideto.ecommerce.web.pagination;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.pagination.UpsellProductPaginationParameterConverter;
import org.mideto.ezyplatform.web.pagination.WebPaginationParameterConverter;

@EzySingleton
public class WebUpsellProductPaginationParameterConverter
    extends UpsellProductPaginationParameterConverter {

    public WebUpsellProductPaginationParameterConverter(
        WebPaginationParameterConverter pagination
    ) {
        super(pagination);
    }
}
