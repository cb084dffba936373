/*
 * Builds admin views of delivery service settings by joining two sources. The delivery service
 * manager decides which codes exist and in what order, and the settings service supplies stored
 * settings for those codes. A known code with no stored setting is shown as an unsaved INACTIVATED
 * setting, not left out. Stored settings whose code the manager does not report are never
 * returned.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;
import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.decorator.AdminDeliveryServiceSettingModelDecorator;
import org.mideto.ecommerce.admin.manager.AdminDeliveryServiceManager;
import org.mideto.ecommerce.admin.response.AdminDeliveryServiceSettingDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminDeliveryServiceSettingResponse;
import org.mideto.ecommerce.admin.service.AdminDeliveryServiceSettingService;
import org.mideto.ecommerce.entity.DeliveryServiceSettingStatus;
import org.mideto.ecommerce.model.DeliveryServiceSettingModel;
import org.mideto.ecommerce.service.DeliveryService;

@Service
@AllArgsConstructor
public class AdminDeliveryServiceSettingControllerService {

    private final AdminDeliveryServiceManager deliveryServiceManager;
    private final AdminDeliveryServiceSettingService deliveryServiceSettingService;
    private final AdminDeliveryServiceSettingModelDecorator deliveryServiceSettingModelDecorator;

    /**
     * Returns the settings for one delivery service code, checking first that the code is known to
     * the manager.
     */
    public AdminDeliveryServiceSettingDetailsResponse getDeliveryServiceSettingByCode(String code) {
        DeliveryService deliveryService = deliveryServiceManager.getDeliveryServiceByCode(code);
        // An unknown code is a not-found error even if a stored setting for it exists, because the
        // manager is checked before the settings store.
        if (deliveryService == null) {
            throw new HttpNotFoundException(Collections.singletonMap(
                "deliveryServiceSetting",
                "notFound"
            ));
        }
        DeliveryServiceSettingModel model = deliveryServiceSettingService.getDeliveryServiceByCode(code);
        // A known code with nothing stored gets a default model that has only the code and status
        // INACTIVATED, so the decorator always has a model.
        if (model == null) {
            model = DeliveryServiceSettingModel.builder()
                .code(code)
                .status(DeliveryServiceSettingStatus.INACTIVATED)
                .build();
        }
        return deliveryServiceSettingModelDecorator.decorate(model);
    }

    /**
     * Returns one setting per code, in the manager's code order.
     */
    public List<AdminDeliveryServiceSettingResponse> getAllDeliveryServiceSettings() {
        List<String> codes = deliveryServiceManager.getOrderedDeliveryServiceCodes();
        // Stored settings for all codes are fetched in one call and then matched by code, instead
        // of one lookup per code.
        Map<String, DeliveryServiceSettingModel> settingByCode = deliveryServiceSettingService.getDeliveryServiceSettingMapByCodes(
            codes
        );
        // Each code maps to its stored setting or to an INACTIVATED default. For example, with
        // codes A and B and only A stored, the result is A as stored, then B inactivated.
        List<DeliveryServiceSettingModel> models = codes.stream()
            .map(code -> settingByCode.getOrDefault(
                code,
                DeliveryServiceSettingModel.builder()
                    .code(code)
                    .status(DeliveryServiceSettingStatus.INACTIVATED)
                    .build()
            ))
            .collect(Collectors.toList());
        return deliveryServiceSettingModelDecorator.decorate(models);
    }
}
