/*
 * Registers a singleton bean for upsell product pagination parameter conversion and builds it on
 * the admin pagination parameter converter. The constructor hands that converter to the inherited
 * constructor, and nothing is overridden.
 */
package org.mideto.ecommerce.admin.pagination;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.pagination.UpsellProductPaginationParameterConverter;
import org.mideto.ezyplatform.admin.pagination.AdminPaginationParameterConverter;

@EzySingleton
public class AdminUpsellProductPaginationParameterConverter
    extends UpsellProductPaginationParameterConverter {

    public AdminUpsellProductPaginationParameterConverter(
        AdminPaginationParameterConverter pagination
    ) {
        super(pagination);
    }
}
