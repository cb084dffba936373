/*
 * Exposes shop agency pagination parameter conversion as a service and builds it on the admin
 * pagination parameter converter. The constructor hands that converter to the inherited
 * constructor, and nothing is overridden.
 */
package org.mideto.ecommerce.admin.pagination;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.pagination.ShopAgencyPaginationParameterConverter;
import org.mideto.ezyplatform.admin.pagination.AdminPaginationParameterConverter;

@Service
public class AdminShopAgencyPaginationParameterConverter
    extends ShopAgencyPaginationParameterConverter {

    public AdminShopAgencyPaginationParameterConverter(
        AdminPaginationParameterConverter pagination
    ) {
        super(pagination);
    }
}
