/*
 * Reads and updates order recipient records through OrderRecipientRepository, converting entities
 * to models and models to entities with the two converters. Every update follows one path: load
 * the entity by order id through a helper that throws ResourceNotFoundException when nothing is
 * found, change fields, let the model-to-entity converter merge its changes, then save the whole
 * entity. Lookups return converted models, customer codes, counts, or maps keyed by order id,
 * delivery order id or customer code. Most batch lookups return an empty collection for empty
 * input without querying.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.util.Next;
import lombok.AllArgsConstructor;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.OrderRecipient;
import org.mideto.ecommerce.entity.OrderRecipientStatus;
import org.mideto.ecommerce.model.OrderRecipientModel;
import org.mideto.ecommerce.model.SaveOrderRecipientModel;
import org.mideto.ecommerce.repo.OrderRecipientRepository;
import org.mideto.ecommerce.result.CustomerCodeDeliveryOrderCountResult;
import org.mideto.ecommerce.result.CustomerCodeResult;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

/**
 * Lombok generates a constructor taking the three final fields in their declared order.
 */
@AllArgsConstructor
public class OrderRecipientService {

    private final OrderRecipientRepository orderRecipientRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    /**
     * Converts the incoming model straight to an entity and saves it, without loading or checking
     * for an existing record first.
     */
    public void saveOrderRecipient(SaveOrderRecipientModel orderRecipient) {
        orderRecipientRepository.save(modelToEntityConverter.toEntity(orderRecipient));
    }

    /**
     * The new status is applied by the converter's mergeToEntity rather than by a plain setter,
     * and the loaded entity is then saved back in full.
     */
    public void updateOrderRecipientStatus(long orderId, OrderRecipientStatus newStatus) {
        OrderRecipient orderRecipient = getOrderRecipientEntityByIdOrThrow(orderId);
        this.modelToEntityConverter.mergeToEntity(newStatus, orderRecipient);
        this.orderRecipientRepository.save(orderRecipient);
    }

    /**
     * Like the notes update, this calls the converter's updated-at merge after the setter and
     * before save, so the saved entity carries that merge as well as the field change.
     */
    public void updateOrderRecipientDeliveryOption(long orderId, String deliveryOption) {
        OrderRecipient orderRecipient = getOrderRecipientEntityByIdOrThrow(orderId);
        orderRecipient.setDeliveryOption(deliveryOption);
        this.modelToEntityConverter.mergeUpdatedAtToOrderRecipientEntity(orderRecipient);
        this.orderRecipientRepository.save(orderRecipient);
    }

    public void updateOrderRecipientNotes(long orderId, String notes) {
        OrderRecipient orderRecipient = getOrderRecipientEntityByIdOrThrow(orderId);
        orderRecipient.setNotes(notes);
        this.modelToEntityConverter.mergeUpdatedAtToOrderRecipientEntity(orderRecipient);
        this.orderRecipientRepository.save(orderRecipient);
    }

    /**
     * Changes both fields on one loaded entity and saves once. Calling the two single-field
     * methods instead would load and save the record twice.
     */
    public void updateOrderRecipientDeliveryOptionAndNotes(long orderId, String deliveryOption, String notes) {
        OrderRecipient orderRecipient = getOrderRecipientEntityByIdOrThrow(orderId);
        orderRecipient.setDeliveryOption(deliveryOption);
        orderRecipient.setNotes(notes);
        this.modelToEntityConverter.mergeUpdatedAtToOrderRecipientEntity(orderRecipient);
        this.orderRecipientRepository.save(orderRecipient);
    }

    /**
     * Unlike the update methods, a missing id does not throw here; the repository result goes
     * straight to toModel.
     */
    public OrderRecipientModel getOrderRecipientById(long orderId) {
        return this.entityToModelConverter.toModel(
            this.orderRecipientRepository.findById(orderId)
        );
    }

    public OrderRecipientModel getLastOrderRecipientByUserId(long userId) {
        return this.entityToModelConverter.toModel(
            this.orderRecipientRepository.findLastOrderByCreatorUserId(userId)
        );
    }

    /**
     * Returns null both when no row matches the order id and when the matching row's code is null.
     */
    public String getCustomerCodeByOrderId(long orderId) {
        CustomerCodeResult result =
            this.orderRecipientRepository.findCustomerCodeByOrderId(orderId);
        return result != null ? result.getCustomerCode() : null;
    }

    public String getCustomerCodeByDeliveryOrderId(long deliveryOrderId) {
        CustomerCodeResult result =
            this.orderRecipientRepository.findCustomerCodeByDeliveryOrderId(
                deliveryOrderId
            );
        return result != null ? result.getCustomerCode() : null;
    }

    public Map<Long, String> getCustomerCodeMapByDeliveryOrderIds(
        Collection<Long> deliveryOrderIds
    ) {
        // Rows with a null code are filtered out because Collectors.toMap throws
        // NullPointerException on null values. Two rows with the same id would make it throw
        // IllegalStateException.
        return this.orderRecipientRepository
            .findCustomerCodesByDeliveryOrderIds(deliveryOrderIds)
            .stream()
            .filter(it -> it.getCustomerCode() != null)
            .collect(Collectors.toMap(
                CustomerCodeResult::getId,
                CustomerCodeResult::getCustomerCode)
            );
    }

    public OrderRecipientModel getOrderRecipientByCustomerCode(
        String customerCode
    ) {
        // Looks up by the entity field named "customerCode", passed as a string rather than
        // through a dedicated query.
        return this.entityToModelConverter.toModel(
            this.orderRecipientRepository.findByField("customerCode", customerCode)
        );
    }

    public Map<Long, OrderRecipientModel> getOrderRecipientMapByIds(
        Collection<Long> orderIds
    ) {
        // An empty id collection returns an immutable empty map with no query. Otherwise keys are
        // order ids, and duplicate order ids would make toMap throw IllegalStateException.
        if (orderIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return this.orderRecipientRepository.findListByIds(orderIds)
            .stream()
            .collect(Collectors.toMap(
                OrderRecipient::getOrderId,
                this.entityToModelConverter::toModel
            ));
    }

    public Map<Long, String> getCustomerCodeMapByOrderIds(
        Collection<Long> orderIds
    ) {
        if (orderIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Same load as the model map, but entities without a customer code are dropped, since
        // toMap rejects null values.
        return this.orderRecipientRepository.findListByIds(orderIds)
            .stream()
            .filter(it -> it.getCustomerCode() != null)
            .collect(Collectors.toMap(
                OrderRecipient::getOrderId,
                OrderRecipient::getCustomerCode
            ));
    }

    public List<String> getCustomerCodeByDeliveryOrderStatuses(
        Collection<String> deliveryOrderStatuses,
        int limit
    ) {
        if (deliveryOrderStatuses.isEmpty()) {
            return Collections.emptyList();
        }
        // The limit is wrapped by Next.limit and passed to the query. Empty statuses short-circuit
        // to an empty list.
        return this.orderRecipientRepository
            .findCustomerCodesByDeliveryOrderStatuses(
                deliveryOrderStatuses,
                Next.limit(limit)
            );
    }

    public Map<String, Long> getDeliveryOrderCountMapByCustomerCodesAndStatuses(
        Collection<String> customerCodes,
        Collection<String> deliveryOrderStatuses
    ) {
        // Either empty collection short-circuits. A customer code with no result row is simply
        // absent from the map. For example, with codes A and B where only A has a row, the map
        // holds only A.
        if (customerCodes.isEmpty() || deliveryOrderStatuses.isEmpty()) {
            return Collections.emptyMap();
        }
        return this.orderRecipientRepository
            .findCustomerDeliveryOrderCountsByCustomerCodeInAndDeliveryOrderStatusIn(
                customerCodes,
                deliveryOrderStatuses
            )
            .stream()
            .collect(Collectors.toMap(
                CustomerCodeDeliveryOrderCountResult::getCustomerCode,
                CustomerCodeDeliveryOrderCountResult::getDeliveryOrderCount
            ));
    }

    public boolean containsCustomerCode(String customerCode) {
        // Checks existence through an id-only lookup and returns true whenever the repository
        // returns a non-null id.
        return orderRecipientRepository.findIdByCustomerCode(customerCode) != null;
    }

    public long countOrderRecipientByStatus(OrderRecipientStatus status) {
        return orderRecipientRepository.countByStatus(status);
    }

    public long countApprovedOrderRecipients() {
        return countOrderRecipientByStatus(OrderRecipientStatus.APPROVED);
    }

    /**
     * Shared by the four update methods, so each of them fails with
     * ResourceNotFoundException("orderRecipient") before anything is changed or saved.
     */
    private OrderRecipient getOrderRecipientEntityByIdOrThrow(long orderId) {
        OrderRecipient orderRecipient =
            this.orderRecipientRepository.findById(orderId);
        if (orderRecipient == null) {
            throw new ResourceNotFoundException("orderRecipient");
        }
        return orderRecipient;
    }
}
