/*
 * Provides exchange rate operations to the admin module. It hands the shared exchange rate service
 * the admin repository and the admin converters for both directions between models and entities.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminExchangeRateRepository;
import org.mideto.ecommerce.service.ExchangeRateService;

@Service
public class AdminExchangeRateService extends ExchangeRateService {

    public AdminExchangeRateService(
        AdminExchangeRateRepository exchangeRateRepository,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        // The parent expects the model-to-entity converter before the entity-to-model one, the
        // reverse of the invoice product service's order.
        super(
            exchangeRateRepository,
            modelToEntityConverter,
            entityToModelConverter
        );
    }
}
