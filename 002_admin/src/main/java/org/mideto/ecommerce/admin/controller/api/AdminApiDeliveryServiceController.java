/*
 * Lets admins configure delivery services addressed by a code. Saving validates the request,
 * stores the general setting, optionally stores a secret key, and, for services that authenticate
 * with username and password, stores or clears the credentials and then test-logs in, turning a
 * failed login into a 400 that marks both fields invalid. The other handlers switch a service's
 * status between activated and inactivated, or record it as the default service code.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyfox.util.EzyLoggable;
import com.tvd12.ezyfox.util.EzyMapBuilder;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoPut;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;

import org.mideto.ecommerce.admin.converter.AdminEcommerceRequestToModelConverter;
import org.mideto.ecommerce.admin.manager.AdminDeliveryServiceManager;
import org.mideto.ecommerce.admin.request.AdminSaveDeliveryServiceSettingRequest;
import org.mideto.ecommerce.admin.service.AdminDeliveryServiceSettingService;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.validator.AdminDeliveryServiceValidator;
import org.mideto.ecommerce.entity.DeliveryServiceSettingStatus;
import org.mideto.ecommerce.service.DeliveryService;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("delivery_management")
public class AdminApiDeliveryServiceController
    extends EzyLoggable {

    /**
     * Resolves the runtime DeliveryService for a code; the save handler uses it to learn the auth
     * mode and to try a login.
     */
    private final AdminDeliveryServiceManager deliveryServiceManager;
    private final AdminDeliveryServiceSettingService deliveryServiceSettingService;
    private final AdminEcommerceSettingService settingService;
    private final AdminDeliveryServiceValidator deliveryServiceValidator;
    private final AdminEcommerceRequestToModelConverter requestToModelConverter;

    public AdminApiDeliveryServiceController(
        AdminDeliveryServiceManager deliveryServiceManager,
        AdminDeliveryServiceSettingService deliveryServiceSettingService,
        AdminEcommerceSettingService settingService,
        AdminDeliveryServiceValidator deliveryServiceValidator,
        AdminEcommerceRequestToModelConverter requestToModelConverter
    ) {
        this.deliveryServiceManager = deliveryServiceManager;
        this.deliveryServiceSettingService = deliveryServiceSettingService;
        this.settingService = settingService;
        this.deliveryServiceValidator = deliveryServiceValidator;
        this.requestToModelConverter = requestToModelConverter;
    }

    @DoPut("/delivery-services/{code}")
    public ResponseEntity deliveryServicesCodePut(
        @PathVariable String code,
        @RequestBody AdminSaveDeliveryServiceSettingRequest request
    ) {
        // Validation comes first so an invalid request persists nothing.
        deliveryServiceValidator.validate(code, request);
        deliveryServiceSettingService.saveDeliveryServiceSetting(
            requestToModelConverter.toModel(code, request)
        );

        String secretKey = request.getSecretKey();

        // A blank secret key leaves the stored key untouched; unlike username and password, it is
        // never removed here.
        if (EzyStrings.isNotBlank(secretKey)) {
            settingService.setDeliveryServiceSecretKey(code, secretKey);
        }

        DeliveryService deliveryService =
            deliveryServiceManager.getDeliveryServiceByCode(code);
        // Credential handling is skipped when the manager has no service for the code or the
        // service does not use username/password auth.
        if (deliveryService != null
            && deliveryService.isAuthenticatedByUsernamePassword()
        ) {
            String username = request.getUsername();
            // A blank username clears the stored one instead of saving an empty value.
            if (EzyStrings.isBlank(username)) {
                settingService.removeDeliveryServiceSettingUsername(code);
            }
            else {
                settingService.setDeliveryServiceSettingUsername(code, username);
            }

            String password = request.getPassword();
            // A password of only asterisks, such as "****", is not written back; the stored
            // password is loaded so the test login below uses it.
            if (EzyStrings.isBlank(password)) {
                settingService.removeDeliveryServiceSettingPassword(code);
            }
            else if (password.matches("[*]+")) {
                // a masked password keeps the stored one
                password = settingService.getDeliveryServiceSettingPassword(code);
            }
            else {
                settingService.setDeliveryServiceSettingPassword(code, password);
            }

            // The login is attempted only when both values are non-blank, which includes a masked
            // password replaced by the stored one.
            if (EzyStrings.isNotBlank(username) && EzyStrings.isNotBlank(password)) {
                try {
                    deliveryService.login(username, password);
                }
                catch (Exception e) {
                    // The setting writes above have already run, so the new values stay stored
                    // even when this login fails; the client gets a 400 naming username and
                    // password as invalid.
                    logger.info("login to: {} failed", code, e);
                    throw new HttpBadRequestException(
                        EzyMapBuilder
                            .mapBuilder()
                            .put("username", "invalid")
                            .put("password", "invalid")
                            .toMap()
                    );
                }
            }
        }
        return ResponseEntity.noContent();
    }

    @DoPut("/delivery-services/{code}/activate")
    public ResponseEntity deliveryServicesCodeActivatePut(
        @PathVariable String code
    ) {
        // Status changes use the enum value and touch only the setting record for this code.
        deliveryServiceSettingService.updateDeliveryServiceSettingStatus(
            code,
            DeliveryServiceSettingStatus.ACTIVATED
        );
        return ResponseEntity.noContent();
    }

    @DoPut("/delivery-services/{code}/deactivate")
    public ResponseEntity deliveryServicesCodeDeactivatePut(
        @PathVariable String code
    ) {
        deliveryServiceSettingService.updateDeliveryServiceSettingStatus(
            code,
            DeliveryServiceSettingStatus.INACTIVATED
        );
        return ResponseEntity.noContent();
    }

    @DoPut("/delivery-services/{code}/set-as-default")
    public ResponseEntity deliveryServicesCodeSetAsDefaultPut(
        @PathVariable String code
    ) {
        // The code is stored as given; this handler does not check that a service with this code
        // exists or is activated.
        settingService.setDefaultDeliveryServiceCode(code);
        return ResponseEntity.noContent();
    }
}
