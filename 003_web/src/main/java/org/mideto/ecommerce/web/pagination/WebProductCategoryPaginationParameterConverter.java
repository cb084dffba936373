/*
 * Web-module ezyfox singleton that reuses ProductCategoryPaginationParameterConverter unchanged.
 * It supplies the base class with the platform WebPaginationParameterConverter bean through its
 * constructor.
 */
package org.mideto.ecommerce.web.pagination;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.pagination.ProductCategoryPaginationParameterConverter;
import org.mideto.ezyplatform.web.pagination.WebPaginationParameterConverter;

@EzySingleton
public class WebProductCategoryPaginationParameterConverter
    extends ProductCategoryPaginationParameterConverter {

    public WebProductCategoryPaginationParameterConverter(
        WebPaginationParameterConverter pagination
    ) {
        super(pagination);
    }
}
