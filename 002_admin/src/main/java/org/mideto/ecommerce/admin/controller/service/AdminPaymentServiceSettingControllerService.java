/*
 * Shows payment-service settings to admins by joining two sources: the payment services the
 * manager knows about, and the settings stored for them. A code known to the manager but without a
 * stored setting is shown as a new setting with status INACTIVATED, so every known code appears.
 * The single-code path also rejects codes the manager does not know and adds that service's
 * default callback URL. Both paths end in the shared decorator.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;
import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.admin.controller.decorator.AdminPaymentServiceSettingModelDecorator;
import org.mideto.ecommerce.admin.manager.AdminPaymentServiceManager;
import org.mideto.ecommerce.admin.response.AdminPaymentServiceSettingDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminPaymentServiceSettingResponse;
import org.mideto.ecommerce.admin.service.AdminPaymentServiceSettingService;
import org.mideto.ecommerce.entity.PaymentServiceSettingStatus;
import org.mideto.ecommerce.model.PaymentServiceSettingModel;
import org.mideto.ecommerce.service.PaymentService;

@Service
public class AdminPaymentServiceSettingControllerService {

    private final AdminPaymentServiceManager paymentServiceManager;
    private final AdminPaymentServiceSettingService
        paymentServiceSettingService;
    private final AdminPaymentServiceSettingModelDecorator
        paymentServiceSettingModelDecorator;

    /**
     * The lookup happens in two steps: the manager must know the code, then the stored setting is
     * read or a default is made.
     */
    public AdminPaymentServiceSettingDetailsResponse
    getPaymentServiceSettingByCode(String code) {
        PaymentService paymentService =
            paymentServiceManager.getPaymentServiceByCode(code);
        // An unknown code is rejected here, before any setting is read, with a not-found error
        // whose body maps paymentServiceSetting to notFound.
        if (paymentService == null) {
            throw new HttpNotFoundException(
                Collections.singletonMap("paymentServiceSetting", "notFound")
            );
        }
        PaymentServiceSettingModel model =
            paymentServiceSettingService.getPaymentServiceByCode(code);
        // No stored setting is not an error: the admin still gets a model carrying the code and
        // status INACTIVATED.
        if (model == null) {
            model = PaymentServiceSettingModel.builder()
                .code(code)
                .status(PaymentServiceSettingStatus.INACTIVATED)
                .build();
        }
        // The callback URL comes from the live PaymentService, not from the stored setting.
        return paymentServiceSettingModelDecorator.decorate(
            model, paymentService.getDefaultCallbackUrl()
        );
    }

    /**
     * Only codes from the manager are listed, so stored settings for codes it does not return are
     * left out.
     */
    public List<AdminPaymentServiceSettingResponse>
    getAllPaymentServiceSettings() {
        List<String> codes =
            paymentServiceManager.getOrderedPaymentServiceCodes();
        Map<String, PaymentServiceSettingModel> settingByCode =
            paymentServiceSettingService.getPaymentServiceSettingMapByCodes(
                codes
            );
        // Streaming over the codes keeps the manager's order. For example, codes [a, b] with only
        // a stored give [stored a, INACTIVATED b]. The default model is built for every code, even
        // when a stored one exists, because getOrDefault takes its argument already built.
        List<PaymentServiceSettingModel> models = codes.stream()
            .map(code -> settingByCode.getOrDefault(
                code,
                PaymentServiceSettingModel.builder()
                    .code(code)
                    .status(
                        PaymentServiceSettingStatus.INACTIVATED
                    )
                    .build()
                )
            ).collect(Collectors.toList());
        return paymentServiceSettingModelDecorator.decorate(
            models
        );
    }

    public AdminPaymentServiceSettingControllerService(
        AdminPaymentServiceManager paymentServiceManager,
        AdminPaymentServiceSettingService paymentServiceSettingService,
        AdminPaymentServiceSettingModelDecorator
            paymentServiceSettingModelDecorator
    ) {
        this.paymentServiceManager = paymentServiceManager;
        this.paymentServiceSettingService = paymentServiceSettingService;
        this.paymentServiceSettingModelDecorator =
            paymentServiceSettingModelDecorator;
    }
}
