/*
 * Admin-side @Service bean that keeps ShopAgencyService behaviour. It supplies the base class with
 * the admin agency repository and all three admin converters: entity to model, model to entity,
 * and query result to model.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceResultToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminShopAgencyRepository;
import org.mideto.ecommerce.service.ShopAgencyService;

@Service
public class AdminShopAgencyService extends ShopAgencyService {

    public AdminShopAgencyService(
        AdminShopAgencyRepository agencyRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceResultToModelConverter resultToModelConverter
    ) {
        // Each converter is a distinct admin bean, so all three conversion paths of the base class
        // run through admin-module converters.
        super(
            agencyRepository,
            entityToModelConverter,
            modelToEntityConverter,
            resultToModelConverter
        );
    }
}
