/*
 * Web-module ezyfox singleton that reuses ProductCategoryProductMediaPaginationParameterConverter
 * unchanged. It supplies the base class with the platform WebPaginationParameterConverter bean
 * through its constructor.
 */
package org.mideto.ecommerce.web.pagination;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.pagination.ProductCategoryProductMediaPaginationParameterConverter;
import org.mideto.ezyplatform.web.pagination.WebPaginationParameterConverter;

@EzySingleton
public class WebProductCategoryProductMediaPaginationParameterConverter
    extends ProductCategoryProductMediaPaginationParameterConverter {

    public WebProductCategoryProductMediaPaginationParameterConverter(
        WebPaginationParameterConverter pagination
    ) {
        super(pagination);
    }
}
