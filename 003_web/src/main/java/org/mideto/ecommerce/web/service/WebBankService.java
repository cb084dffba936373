/*
 * Registers the shared bank service for the web module, backed by the web bank repository and
 * converters.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.BankService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebBankRepository;

@Service
public class WebBankService extends BankService {

    /**
     * Unlike most siblings here, the model-to-entity converter is received and forwarded before
     * the entity-to-model one.
     */
    public WebBankService(
        WebBankRepository bankRepository,
        WebEcommerceModelToEntityConverter modelToEntityConverter,
        WebEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(bankRepository, modelToEntityConverter, entityToModelConverter);
    }
}
