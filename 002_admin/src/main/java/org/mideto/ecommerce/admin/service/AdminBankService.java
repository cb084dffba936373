/*
 * Admin binding of the shared BankService that supplies the admin bank repository and converters
 * and inherits everything else.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminBankRepository;
import org.mideto.ecommerce.service.BankService;

@Service
public class AdminBankService extends BankService {

    /**
     * Converters arrive model-to-entity first, then entity-to-model, the reverse of most sibling
     * services; keep this order when editing.
     */
    public AdminBankService(
        AdminBankRepository bankRepository,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(
            bankRepository,
            modelToEntityConverter,
            entityToModelConverter
        );
    }
}
