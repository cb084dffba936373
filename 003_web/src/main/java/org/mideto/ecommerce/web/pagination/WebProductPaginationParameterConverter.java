/*
 * Registers the product pagination parameter converter as an EzyFox singleton bean, passing the
 * web module's shared WebPaginationParameterConverter unchanged to the parent constructor.
 */
package org.mideto.ecommerce.web.pagination;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.pagination.ProductPaginationParameterConverter;
import org.mideto.ezyplatform.web.pagination.WebPaginationParameterConverter;

@EzySingleton
public class WebProductPaginationParameterConverter
    extends ProductPaginationParameterConverter {

    public WebProductPaginationParameterConverter(
        WebPaginationParameterConverter pagination
    ) {
        super(pagination);
    }
}
