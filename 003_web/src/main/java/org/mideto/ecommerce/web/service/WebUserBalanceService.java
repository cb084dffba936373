/*
 * Wires the shared user balance service to the web clock, setting, payment history and product
 * currency services, the balance repository with its transactional counterpart, and a
 * model-to-entity converter; nothing is overridden.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.service.UserBalanceService;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebUserBalanceRepository;
import org.mideto.ecommerce.web.repo.WebUserBalanceTransactionalRepository;
import org.mideto.ezyplatform.time.ClockProxy;

@EzySingleton
public class WebUserBalanceService extends UserBalanceService {

    public WebUserBalanceService(
        ClockProxy clock,
        WebEcommerceSettingService settingService,
        WebPaymentHistoryService paymentHistoryService,
        WebProductCurrencyService productCurrencyService,
        WebUserBalanceRepository userBalanceRepository,
        WebUserBalanceTransactionalRepository userBalanceTransactionalRepository,
        WebEcommerceModelToEntityConverter modelToEntityConverter
    ) {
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
