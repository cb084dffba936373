/*
 * Makes the shared UserBalanceService logic available to the admin module as a single EzyFox bean.
 * It is built from the platform clock and from admin versions of the settings, payment history,
 * currency and balance repositories and the model-to-entity converter.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminUserBalanceRepository;
import org.mideto.ecommerce.admin.repo.AdminUserBalanceTransactionalRepository;
import org.mideto.ecommerce.service.UserBalanceService;
import org.mideto.ezyplatform.time.ClockProxy;

@EzySingleton
public class AdminUserBalanceService extends UserBalanceService {

    public AdminUserBalanceService(
        ClockProxy clock,
        AdminEcommerceSettingService settingService,
        AdminPaymentHistoryService paymentHistoryService,
        AdminProductCurrencyService productCurrencyService,
        AdminUserBalanceRepository userBalanceRepository,
        AdminUserBalanceTransactionalRepository userBalanceTransactionalRepository,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // Every dependency goes straight to the parent constructor. The class has no fields or
        // methods, so balance behaviour lives entirely in UserBalanceService.
        super(
            clock,
            settingService,
            paymentHistoryService,
            productCurrencyService,
            userBalanceRepository,
            userBalanceTransactionalRepository,
            modelToEntityConverter
        );
    }
}
