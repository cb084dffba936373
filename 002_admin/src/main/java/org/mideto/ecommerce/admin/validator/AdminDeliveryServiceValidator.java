/*
 * Checks an admin request to save one delivery service's settings, where the service is identified
 * by its code. An unknown code is rejected at once with a 404. Name and minimum fee problems are
 * then gathered into one map and reported together as a single bad-request error.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;
import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.mideto.ecommerce.admin.manager.AdminDeliveryServiceManager;
import org.mideto.ecommerce.admin.request.AdminSaveDeliveryServiceSettingRequest;
import org.mideto.ecommerce.admin.service.AdminDeliveryServiceSettingService;
import org.mideto.ecommerce.model.DeliveryServiceSettingModel;
import org.mideto.ecommerce.service.DeliveryService;

@Service
public class AdminDeliveryServiceValidator {

    private final AdminDeliveryServiceManager deliveryServiceManager;
    private final AdminDeliveryServiceSettingService deliveryServiceSettingService;

    public AdminDeliveryServiceValidator(
        AdminDeliveryServiceManager deliveryServiceManager,
        AdminDeliveryServiceSettingService deliveryServiceSettingService
    ) {
        this.deliveryServiceManager = deliveryServiceManager;
        this.deliveryServiceSettingService = deliveryServiceSettingService;
    }

    public void validate(
        String code,
        AdminSaveDeliveryServiceSettingRequest request
    ) {
        // An unknown code ends validation before the request body is read, so a missing service
        // surfaces as not-found rather than as a field error.
        DeliveryService deliveryService =
            deliveryServiceManager.getDeliveryServiceByCode(code);
        if (deliveryService == null) {
            throw new HttpNotFoundException(
                Collections.singletonMap("deliveryService", "notFound")
            );
        }
        Map<String, String> errors = new HashMap<>();
        String name = request.getName();
        if (EzyStrings.isBlank(name)) {
            errors.put("name", "required");
        }
        else {
            DeliveryServiceSettingModel model =
                deliveryServiceSettingService.getDeliveryServiceByName(name);
            // A match whose code equals this one is the same service being re-saved and passes.
            // For example, saving service A under a name held by A is allowed, while a name held
            // by B gives duplicated.
            if (model != null && !code.equals(model.getCode())) {
                errors.put("name", "duplicated");
            }
        }
        BigDecimal deliveryFee = request.getMinDeliveryFee();
        // A null fee is accepted and zero passes (compareTo gives 0). Only a negative value such
        // as -1 makes compareTo return -1 and records invalid.
        if (deliveryFee != null && deliveryFee.compareTo(BigDecimal.ZERO) < 0) {
            errors.put("minDeliveryFee", "invalid");
        }
        // An empty map means the request is valid and the method simply returns.
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }
}
