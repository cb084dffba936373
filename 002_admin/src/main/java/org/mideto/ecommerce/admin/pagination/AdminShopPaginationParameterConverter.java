/*
 * Registers a singleton bean for shop pagination parameter conversion and builds it on the admin
 * pagination parameter converter. The constructor hands that converter to the inherited
 * constructor, and nothing is overridden.
 */
package org.mideto.ecommerce.admin.pagination;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.pagination.ShopPaginationParameterConverter;
import org.mideto.ezyplatform.admin.pagination.AdminPaginationParameterConverter;

@EzySingleton
public class AdminShopPaginationParameterConverter
    extends ShopPaginationParameterConverter {

    public AdminShopPaginationParameterConverter(
        AdminPaginationParameterConverter pagination
    ) {
        super(pagination);
    }
}
