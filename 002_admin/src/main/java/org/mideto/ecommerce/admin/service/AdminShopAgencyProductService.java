/*
 * Admin-side @Service bean that reuses ShopAgencyProductService without change. It wires in the
 * admin agency-product repository, the admin model-to-entity converter and the admin converter
 * that turns query results into models.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceResultToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminShopAgencyProductRepository;
import org.mideto.ecommerce.service.ShopAgencyProductService;

@Service
public class AdminShopAgencyProductService extends ShopAgencyProductService {

    public AdminShopAgencyProductService(
        AdminShopAgencyProductRepository agencyProductRepository,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceResultToModelConverter resultToModelConverter
    ) {
        // Model-to-entity precedes the result converter here; keep this order when editing.
        super(
            agencyProductRepository,
            modelToEntityConverter,
            resultToModelConverter
        );
    }
}
