/*
 * Registers the shop pagination parameter converter as an EzyFox singleton bean, passing the web
 * module's shared WebPaginationParameterConverter unchanged to the parent constructor it extends.
 */
package org.mideto.ecommerce.web.pagination;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.pagination.ShopPaginationParameterConverter;
import org.mideto.ezyplatform.web.pagination.WebPaginationParameterConverter;

@EzySingleton
public class WebShopPaginationParameterConverter
    extends ShopPaginationParameterConverter {

    public WebShopPaginationParameterConverter(
        WebPaginationParameterConverter pagination
    ) {
        super(pagination);
    }
}
