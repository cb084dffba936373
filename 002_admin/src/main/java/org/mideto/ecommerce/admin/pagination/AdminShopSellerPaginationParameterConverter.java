/*
 * Exposes shop seller pagination parameter conversion as a service and builds it on the admin
 * pagination parameter converter. The constructor hands that converter to the inherited
 * constructor, and nothing is overridden.
 */
package org.mideto.ecommerce.admin.pagination;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.pagination.ShopSellerPaginationParameterConverter;
import org.mideto.ezyplatform.admin.pagination.AdminPaginationParameterConverter;

@Service
public class AdminShopSellerPaginationParameterConverter
    extends ShopSellerPaginationParameterConverter {

    public AdminShopSellerPaginationParameterConverter(
        AdminPaginationParameterConverter pagination
    ) {
        super(pagination);
    }
}
