/*
 * Sends an order's delivery orders to a delivery service and records the outcome. A service code,
 * or the configured default when the code is blank, selects a service from the manager, and that
 * service must also have an ACTIVATED setting. The order's recipient type decides the delivery
 * order type, which is stored before any delivery call. Each delivery call goes through
 * doDeliveryOrder. It stores the service code, tracking id, status and the returned properties,
 * and it turns any exception into FAILED. The by-order path also sets the recipient status from
 * the combined result.
 */
package org.mideto.ecommerce.admin.processor;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyfox.util.EzyLoggable;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.manager.AdminDeliveryServiceManager;
import org.mideto.ecommerce.admin.service.AdminDeliveryOrderService;
import org.mideto.ecommerce.admin.service.AdminDeliveryServiceSettingService;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminForDeliveryOrderService;
import org.mideto.ecommerce.admin.service.AdminOrderRecipientService;
import org.mideto.ecommerce.constant.DeliveryOrderResult;
import org.mideto.ecommerce.entity.DeliveryOrderStatus;
import org.mideto.ecommerce.entity.DeliveryOrderType;
import org.mideto.ecommerce.entity.DeliveryServiceSettingStatus;
import org.mideto.ecommerce.entity.OrderRecipientStatus;
import org.mideto.ecommerce.entity.OrderRecipientType;
import org.mideto.ecommerce.model.DeliveryOrderModel;
import org.mideto.ecommerce.model.DeliveryOrderResultModel;
import org.mideto.ecommerce.model.DeliveryServiceSettingModel;
import org.mideto.ecommerce.model.ForDeliveryOrderModel;
import org.mideto.ecommerce.model.OrderRecipientModel;
import org.mideto.ecommerce.service.DeliveryService;
import org.mideto.ezyplatform.admin.service.AdminDataMetaService;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

@EzySingleton
@AllArgsConstructor
public class AdminDeliveryOrderProcessor extends EzyLoggable {

    private final AdminDeliveryServiceManager deliveryServiceManager;
    private final AdminDataMetaService dataMetaService;
    private final AdminDeliveryOrderService deliveryOrderService;
    private final AdminDeliveryServiceSettingService deliveryServiceSettingService;
    private final AdminForDeliveryOrderService forDeliveryOrderService;
    private final AdminOrderRecipientService orderRecipientService;
    private final AdminEcommerceSettingService settingService;

    /**
     * Passes a null code, so the default delivery service code from the e-commerce settings is
     * used.
     */
    public DeliveryOrderResult deliverOrdersByOrderId(long orderId) {
        return deliverOrdersByOrderId(orderId, null);
    }

    public DeliveryOrderResult deliverOrdersByOrderId(
        long orderId,
        String serviceCode
    ) {
        // Lookups run in this order: service, activated setting, then recipient. The first one
        // missing throws ResourceNotFoundException, and nothing has been written to storage by
        // that point.
        DeliveryService deliveryService =
            getDeliveryServiceOrThrow(serviceCode);
        DeliveryServiceSettingModel deliveryServiceSetting =
            getDeliveryServiceSettingOrThrow(deliveryService.getCode());
        OrderRecipientModel orderRecipient = getOrderRecipientOrThrow(orderId);
        OrderRecipientType orderRecipientType = orderRecipient.getType();
        DeliveryOrderType deliveryOrderType =
            DeliveryOrderType.fromOrderRecipientType(orderRecipientType);

        // The type is written by order id before any delivery call, so it is stored even if every
        // call later fails.
        deliveryOrderService.updateDeliveryOrderTypeByOrderId(
            orderId,
            deliveryOrderType.toString()
        );

        List<ForDeliveryOrderModel> forDeliveryOrders =
            forDeliveryOrderService.getForDeliveryOrders(orderRecipient);
        // Starts as SUCCESS, so an order with no for-delivery orders still marks the recipient
        // DELIVERING.
        DeliveryOrderResult resultEnum = DeliveryOrderResult.SUCCESS;
        for (ForDeliveryOrderModel order : forDeliveryOrders) {
            resultEnum = doDeliveryOrder(
                order,
                deliveryService,
                deliveryServiceSetting
            );
            // Stops at the first non-SUCCESS result, which may be null. Any remaining delivery
            // orders are not sent in this call.
            if (resultEnum != DeliveryOrderResult.SUCCESS) {
                break;
            }
        }

        // Example: three orders where the second returns FAILED. The first is sent, the third is
        // never attempted, and the recipient becomes REQUEST_DELIVERY_FAILED.
        if (resultEnum == DeliveryOrderResult.SUCCESS) {
            orderRecipientService.updateOrderRecipientStatus(
                orderId,
                OrderRecipientStatus.DELIVERING
            );
        } else {
            orderRecipientService.updateOrderRecipientStatus(
                orderId,
                OrderRecipientStatus.REQUEST_DELIVERY_FAILED
            );
        }

        return resultEnum;
    }

    /**
     * Passes a null code, so the default delivery service is used.
     */
    public DeliveryOrderResult deliverOrderByDeliveryOrderId(
        long deliveryOrderId
    ) {
        return deliverOrderByDeliveryOrderId(deliveryOrderId, null);
    }

    public DeliveryOrderResult deliverOrderByDeliveryOrderId(
        long deliveryOrderId,
        String serviceCode
    ) {
        DeliveryOrderModel deliveryOrder =
            deliveryOrderService.getDeliveryOrderById(deliveryOrderId);
        if (deliveryOrder == null) {
            throw new ResourceNotFoundException("deliveryOrder");
        }

        DeliveryService deliveryService =
            getDeliveryServiceOrThrow(serviceCode);
        DeliveryServiceSettingModel deliveryServiceSetting =
            getDeliveryServiceSettingOrThrow(deliveryService.getCode());

        // The recipient is found through the delivery order's order id, because only the delivery
        // order id was given.
        long orderId = deliveryOrder.getOrderId();
        OrderRecipientModel orderRecipient = getOrderRecipientOrThrow(orderId);
        OrderRecipientType orderRecipientType = orderRecipient.getType();
        DeliveryOrderType deliveryOrderType =
            DeliveryOrderType.fromOrderRecipientType(orderRecipientType);

        deliveryOrderService.updateDeliveryOrderTypeById(
            deliveryOrderId,
            deliveryOrderType.toString()
        );

        ForDeliveryOrderModel forDeliveryOrder =
            forDeliveryOrderService.blockingGetForDeliveryOrder(
                orderRecipient,
                deliveryOrder
            );
        // Unlike the by-order path, this path returns the result without changing the order
        // recipient status.
        return doDeliveryOrder(
            forDeliveryOrder,
            deliveryService,
            deliveryServiceSetting
        );
    }

    private DeliveryOrderResult doDeliveryOrder(
        ForDeliveryOrderModel deliveryOrder,
        DeliveryService deliveryService,
        DeliveryServiceSettingModel deliveryServiceSetting
    ) {
        // Returns SUCCESS, FAILED or whatever result the service reported, including null.
        long deliveryOrderId = deliveryOrder.getId();

        // The service code is stored before the call, so even a failed attempt records which
        // service was tried.
        deliveryOrderService.updateDeliveryOrderDeliveryServiceCode(
            deliveryOrderId,
            deliveryServiceSetting.getCode()
        );

        DeliveryOrderResult resultEnum = null;
        try {
            DeliveryOrderResultModel result = deliveryService.deliver(
                deliveryServiceSetting,
                deliveryOrder
            );
            // A null result counts as not SUCCESS. The status is then set to REQUEST_SEND_FAILED
            // and null is returned to the caller.
            resultEnum = result.getResult();
            if (resultEnum == DeliveryOrderResult.SUCCESS) {
                deliveryOrderService.updateDeliveryOrderStatus(
                    deliveryOrderId,
                    result.getTrackingId(),
                    DeliveryOrderStatus.REQUEST_SENT.toString()
                );
            }
            // The properties are saved for every result that comes back without throwing, keyed by
            // the "ecommerce_delivery_orders" table name and the delivery order id.
            Map<String, Object> resultProperties = result.getProperties();
            dataMetaService.saveDataMetaTextValueUniqueKeys(
                "ecommerce_delivery_orders",
                deliveryOrderId,
                resultProperties
            );
        } catch (Exception e) {
            // The exception is passed as the last argument so the logger can record its stack
            // trace. The attempt is then treated as FAILED.
            logger.info(
                "deliver order: {} failed",
                deliveryOrderId,
                e
            );
            resultEnum = DeliveryOrderResult.FAILED;
        }

        // This also runs after a SUCCESS status was written if saving the properties threw. In
        // that case the status is overwritten with REQUEST_SEND_FAILED, with no tracking id in
        // that call.
        if (resultEnum != DeliveryOrderResult.SUCCESS) {
            deliveryOrderService.updateDeliveryOrderStatus(
                deliveryOrderId,
                DeliveryOrderStatus.REQUEST_SEND_FAILED.toString()
            );
        }
        return resultEnum;
    }

    private DeliveryService getDeliveryServiceOrThrow(String serviceCode) {
        // Both a null code and a whitespace-only code fall back to the default service code.
        String deliveryServiceCode = EzyStrings.isBlank(serviceCode)
            ? settingService.getDefaultDeliveryServiceCode()
            : serviceCode;
        DeliveryService deliveryService =
            deliveryServiceManager.getDeliveryServiceByCode(
                deliveryServiceCode
            );
        if (deliveryService == null) {
            throw new ResourceNotFoundException("deliveryService");
        }
        return deliveryService;
    }

    private DeliveryServiceSettingModel getDeliveryServiceSettingOrThrow(
        String deliveryServiceCode
    ) {
        DeliveryServiceSettingModel deliveryServiceSetting =
            deliveryServiceSettingService.getDeliveryServiceByCode(
                deliveryServiceCode
            );
        // A missing setting and a setting that is present but not ACTIVATED raise the same
        // exception.
        if (deliveryServiceSetting == null
            || deliveryServiceSetting.getStatus()
            != DeliveryServiceSettingStatus.ACTIVATED
        ) {
            throw new ResourceNotFoundException("deliveryServiceSetting");
        }
        return deliveryServiceSetting;
    }

    private OrderRecipientModel getOrderRecipientOrThrow(long orderId) {
        // The recipient is looked up by the order id itself.
        OrderRecipientModel orderRecipient =
            orderRecipientService.getOrderRecipientById(orderId);
        if (orderRecipient == null) {
            throw new ResourceNotFoundException("orderRecipient");
        }
        return orderRecipient;
    }
}
