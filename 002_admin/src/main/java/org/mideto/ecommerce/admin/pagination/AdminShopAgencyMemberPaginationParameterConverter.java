/*
 * Exposes shop agency member pagination parameter conversion as a service and builds it on the
 * admin pagination parameter converter. The constructor hands that converter to the inherited
 * constructor, and nothing is overridden.
 */
package org.mideto.ecommerce.admin.pagination;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.pagination.ShopAgencyMemberPaginationParameterConverter;
import org.mideto.ezyplatform.admin.pagination.AdminPaginationParameterConverter;

@Service
public class AdminShopAgencyMemberPaginationParameterConverter
    extends ShopAgencyMemberPaginationParameterConverter {

    public AdminShopAgencyMemberPaginationParameterConverter(
        AdminPaginationParameterConverter pagination
    ) {
        super(pagination);
    }
}
