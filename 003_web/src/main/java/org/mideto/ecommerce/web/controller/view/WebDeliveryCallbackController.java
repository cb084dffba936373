/*
 * Handles delivery-service callbacks at /callback/{deliveryServiceCode}, over GET or POST, and
 * answers with the status code and body that the matching DeliveryService chooses.
 * handleDeliveryServiceCall does the work in order: it looks up the service by code, has it check
 * the request against that service's secret key, and reads the delivery order reference from the
 * payload. It then loads the order, has the service judge the result, updates the order status and
 * stores the callback properties as metadata. The POST handler then records the caller's IP
 * against the order before building the HTTP response. The four collaborators are filled by
 * @EzyAutoBind or by the setters.
 */
package org.mideto.ecommerce.web.controller.view;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;
import com.tvd12.ezyhttp.core.response.ResponseEntity;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestBody;
import com.tvd12.ezyhttp.server.core.request.RequestArguments;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.mideto.ecommerce.constant.DeliveryVerifyStatus;
import org.mideto.ecommerce.model.DeliveryOrderCallbackModel;
import org.mideto.ecommerce.model.DeliveryOrderModel;
import org.mideto.ecommerce.model.DeliveryVerifyResponseModel;
import org.mideto.ecommerce.model.DeliveryVerifyResultModel;
import org.mideto.ecommerce.service.DeliveryService;
import org.mideto.ecommerce.web.manager.WebDeliveryServiceManager;
import org.mideto.ecommerce.web.service.WebDeliveryOrderService;
import org.mideto.ecommerce.web.service.WebEcommerceSettingService;
import org.mideto.ezyplatform.util.ServletRequests;
import org.mideto.ezyplatform.web.service.WebDataMetaService;

@Api
public class WebDeliveryCallbackController {

    /**
     * Maps the path code to a DeliveryService; a null lookup ends the request with a 404.
     */
    @EzyAutoBind
    protected WebDeliveryServiceManager deliveryServiceManager;

    /**
     * Writes metadata keyed by delivery order id in the "ecommerce_delivery_orders" group: the
     * caller IP and the callback properties.
     */
    @EzyAutoBind
    protected WebDataMetaService dataMetaService;

    @EzyAutoBind
    protected WebDeliveryOrderService deliveryOrderService;

    /**
     * Supplies the per-service secret key, fetched again on each callback and handed to parameter
     * verification.
     */
    @EzyAutoBind
    protected WebEcommerceSettingService settingService;

    @DoGet("/callback/{deliveryServiceCode}")
    public ResponseEntity callbackDeliveryServiceCodeGet(
        RequestArguments arguments,
        HttpServletRequest request,
        @PathVariable String deliveryServiceCode
    ) throws Exception {
        // A GET carries no body, so it passes an empty map and shares the whole POST path.
        return callbackDeliveryServiceCodePost(
            arguments,
            request,
            deliveryServiceCode,
            Collections.emptyMap()
        );
    }

    @DoPost("/callback/{deliveryServiceCode}")
    public ResponseEntity callbackDeliveryServiceCodePost(
        RequestArguments arguments,
        HttpServletRequest request,
        @PathVariable String deliveryServiceCode,
        @RequestBody Map<String, Object> requestBody
    ) throws Exception {
        // A missing body becomes an empty map because later steps call putAll on it, and putAll
        // with null would throw.
        DeliveryVerifyResultModel result = handleDeliveryServiceCall(
            arguments,
            request,
            deliveryServiceCode,
            requestBody != null
                ? requestBody
                : Collections.emptyMap()
        );
        DeliveryOrderModel deliveryOrder = result.getDeliveryOrder();
        // Only a result that reached an existing order carries it (set at the end of
        // handleDeliveryServiceCall). Rejected verification and unknown-order results do not, so
        // no IP is stored for them.
        if (deliveryOrder != null) {
            long deliveryOrderId = deliveryOrder.getId();
            dataMetaService.saveDataMetaUniqueKey(
                "ecommerce_delivery_orders",
                deliveryOrderId,
                "deliveryCallbackIp",
                ServletRequests.getClientIp(request, false)
            );
        }
        DeliveryVerifyResponseModel response = result.getVerifyResponse();
        int responseCode = response.getCode();
        // A code of zero or below means the service chose no status. For example, 0 becomes 200,
        // while 400 is sent as is.
        if (responseCode <= 0) {
            responseCode = 200;
        }
        return ResponseEntity.builder()
            .status(responseCode)
            .body(response.getData())
            .build();
    }

    /**
     * Returns a FAILED result holding the service's own response when verification fails or the
     * order id is unknown. Throws HttpNotFoundException for an unknown service code, and rethrows
     * any exception the service cannot turn into a response.
     */
    public DeliveryVerifyResultModel handleDeliveryServiceCall(
        RequestArguments arguments,
        HttpServletRequest request,
        String deliveryServiceCode,
        Map<String, Object> requestBody
    ) throws Exception {
        DeliveryService deliveryService = deliveryServiceManager
            .getDeliveryServiceByCode(deliveryServiceCode);
        if (deliveryService == null) {
            throw new HttpNotFoundException(
                Collections.singletonMap(
                    "deliveryService",
                    "notFound"
                )
            );
        }

        // A null parameter map is replaced so the services and the putAll below always get a map.
        Map<String, String> parameterValueMap = arguments.getParameters();
        if (parameterValueMap == null) {
            parameterValueMap = Collections.emptyMap();
        }

        // Passes request::getHeader as a lookup, so the service reads only the headers it needs. A
        // non-null return is the rejection response.
        DeliveryVerifyResponseModel errorResponse = deliveryService.verifyDeliveryCallbackParameters(
            request::getHeader,
            request.getParameterNames(),
            parameterValueMap,
            requestBody,
            settingService.getDeliveryServiceSecretKey(deliveryServiceCode)
        );
        // Returns before any order is read or written, so a request that fails verification
        // changes nothing.
        if (errorResponse != null) {
            return DeliveryVerifyResultModel.builder()
                .status(DeliveryVerifyStatus.FAILED)
                .verifyResponse(errorResponse)
                .build();
        }

        // The order id and new status come from the callback payload, and are read only after
        // verification passed.
        DeliveryOrderCallbackModel deliveryOrderCallback = deliveryService.
            extractDeliveryOrder(parameterValueMap, requestBody);
        long deliveryOrderId = deliveryOrderCallback.getDeliveryOrderId();
        DeliveryOrderModel deliveryOrder = deliveryOrderService.getDeliveryOrderById(deliveryOrderId);

        if (deliveryOrder == null) {
            DeliveryVerifyResponseModel response = deliveryService.getDeliveryOrderNotFoundResponse();
            return DeliveryVerifyResultModel.builder()
                .status(DeliveryVerifyStatus.FAILED)
                .verifyResponse(response)
                .build();
        }

        // Declared outside the try so the catch can tell whether verifyDeliveryResult had already
        // produced a result. If it had, that result is kept and the converted response is not
        // used.
        DeliveryVerifyResultModel result = null;
        try {
            result = deliveryService.verifyDeliveryResult(
                deliveryOrder,
                parameterValueMap,
                requestBody
            );

            String deliveryOrderStatus = deliveryOrderCallback.getStatus();
            // A null or blank status skips the update, leaving the stored order status unchanged.
            if (EzyStrings.isNotBlank(deliveryOrderStatus)) {
                deliveryOrderService.updateDeliveryOrderStatus(
                    deliveryOrderId,
                    deliveryOrderCallback.getStatus()
                );
            }

            // Copied so that additions do not touch the result's own map. When the service gives
            // no properties, the raw parameters and then the body are stored instead. A body key
            // overrides a parameter of the same name: "status"="a" in the query and "status"="b"
            // in the body stores "b".
            Map<String, Object> resultProperties = new HashMap<>(result.getProperties());
            if (resultProperties.isEmpty()) {
                resultProperties.putAll(parameterValueMap);
                resultProperties.putAll(requestBody);
            }
            dataMetaService.saveDataMetaTextValueUniqueKeys(
                "ecommerce_delivery_orders",
                deliveryOrderId,
                resultProperties
            );
        } catch (Exception e) {
            // A null conversion means the service does not map this exception, so it propagates
            // unchanged.
            DeliveryVerifyResponseModel response = deliveryService.convertVerifyExceptionToResponse(e);
            if (response == null) {
                throw e;
            }
            if (result == null) {
                result = DeliveryVerifyResultModel.builder()
                    .status(DeliveryVerifyStatus.FAILED)
                    .verifyResponse(response)
                    .build();
            }
        }
        // Also runs after a handled exception, so the caller can still record the IP against the
        // order.
        result.setDeliveryOrder(deliveryOrder);
        return result;
    }

    public void setDeliveryServiceManager(
        WebDeliveryServiceManager deliveryServiceManager
    ) {
        this.deliveryServiceManager = deliveryServiceManager;
    }

    public void setDataMetaService(WebDataMetaService dataMetaService) {
        this.dataMetaService = dataMetaService;
    }

    public void setDeliveryOrderService(WebDeliveryOrderService deliveryOrderService) {
        this.deliveryOrderService = deliveryOrderService;
    }

    public void setSettingService(WebEcommerceSettingService settingService) {
        this.settingService = settingService;
    }
}
