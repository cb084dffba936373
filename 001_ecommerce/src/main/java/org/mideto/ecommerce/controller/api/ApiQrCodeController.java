/*
 * Serves payment QR codes as text/plain bodies. A code comes from one of two paths. The first path
 * builds a code from a request that names a bank, an account, an amount and a message. The second
 * path builds a code for a user's order through the QR code controller service. Collaborators are
 * injected by field binding, and the setters let tests or manual wiring replace each one.
 */
package org.mideto.ecommerce.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyhttp.core.response.ResponseEntity;

import org.mideto.ecommerce.controller.service.QrCodeControllerService;
import org.mideto.ecommerce.generator.QrCodeGeneratorProxy;
import org.mideto.ecommerce.model.BankModel;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.request.GenerateQrCodeRequest;
import org.mideto.ecommerce.validator.BankValidator;
import org.mideto.ecommerce.validator.OrderValidator;
import org.mideto.ecommerce.validator.QrCodeValidator;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;
import org.mideto.ezyplatform.model.UserNameModel;
import org.mideto.ezyplatform.service.UserService;

public class ApiQrCodeController {

    @EzyAutoBind
    private QrCodeGeneratorProxy qrCodeGenerator;

    @EzyAutoBind
    private UserService userService;

    @EzyAutoBind
    private QrCodeControllerService qrCodeControllerService;

    @EzyAutoBind
    private BankValidator bankValidator;

    @EzyAutoBind
    private OrderValidator orderValidator;

    @EzyAutoBind
    private QrCodeValidator qrCodeValidator;

    /**
     * Validation runs first and generation last. The bank id check gives the BankModel whose bin
     * code feeds the generator, so it must come before generate. The generated string is sent back
     * as the raw response body.
     */
    public ResponseEntity qrCodePost(
        GenerateQrCodeRequest request
    ) {
        BankModel bank = bankValidator.validateBankId(request.getBankId());
        qrCodeValidator.validate(request);
        String qrCode = qrCodeGenerator.generate(
            bank.getBinCode(),
            request.getBankAccount(),
            request.getAmount(),
            request.getMessage()
        );
        return ResponseEntity.builder()
            .contentType("text/plain")
            .body(qrCode)
            .build();
    }

    public ResponseEntity usersUserIdOrdersOrderIdQrCodeGet(
        long userId,
        long orderId
    ) {
        // The order is checked against the user before anything else. So a user id paired with an
        // order id from another user is stopped here, before any user lookup or code generation.
        OrderModel order = orderValidator.validateUserOrder(userId, orderId);
        UserNameModel user = userService.getUsernameById(userId);
        // A user id with no username record becomes a ResourceNotFoundException. It is not passed
        // on as null to the QR service.
        if (user == null) {
            throw new ResourceNotFoundException("user");
        }
        // Only the QR string is taken from the service result. Any other fields it carries are
        // dropped from the response.
        String qrCode = qrCodeControllerService
            .generatePaymentQrCodeByUserAndOrder(user, order)
            .getQrCode();
        return ResponseEntity.builder()
            .contentType("text/plain")
            .body(qrCode)
            .build();
    }

    public void setQrCodeGenerator(QrCodeGeneratorProxy qrCodeGenerator) {
        this.qrCodeGenerator = qrCodeGenerator;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setQrCodeControllerService(
        QrCodeControllerService qrCodeControllerService
    ) {
        this.qrCodeControllerService = qrCodeControllerService;
    }

    public void setBankValidator(BankValidator bankValidator) {
        this.bankValidator = bankValidator;
    }

    public void setOrderValidator(OrderValidator orderValidator) {
        this.orderValidator = orderValidator;
    }

    public void setQrCodeValidator(QrCodeValidator qrCodeValidator) {
        this.qrCodeValidator = qrCodeValidator;
    }
}
