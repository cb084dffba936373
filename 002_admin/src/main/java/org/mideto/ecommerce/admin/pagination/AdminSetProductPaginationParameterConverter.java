/*
 * Registers a singleton bean for set-product pagination parameter conversion and builds it on the
 * admin pagination parameter converter. The constructor hands that converter to the inherited
 * constructor, and all behavior comes from the superclass.
 */
package org.mideto.ecommerce.admin.pagination;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.pagination.SetProductPaginationParameterConverter;
import org.mideto.ezyplatform.admin.pagination.AdminPaginationParameterConverter;

@EzySingleton
public class AdminSetProductPaginationParameterConverter
    extends SetProductPaginationParameterConverter {

    public AdminSetProductPaginationParameterConverter(
        AdminPaginationParameterConverter pagination
    ) {
        super(pagination);
    }
}
