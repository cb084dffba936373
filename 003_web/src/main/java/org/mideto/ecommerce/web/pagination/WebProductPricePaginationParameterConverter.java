/*
 * Registers the product price pagination parameter converter as an EzyFox singleton bean, handing
 * the web module's WebPaginationParameterConverter straight to the parent constructor without
 * changing it.
 */
package org.mideto.ecommerce.web.pagination;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.pagination.ProductPricePaginationParameterConverter;
import org.mideto.ezyplatform.web.pagination.WebPaginationParameterConverter;

@EzySingleton
public class WebProductPricePaginationParameterConverter
    extends ProductPricePaginationParameterConverter {

    public WebProductPricePaginationParameterConverter(
        WebPaginationParameterConverter pagination
    ) {
        super(pagination);
    }
}
