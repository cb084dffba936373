/*
 * Builds the two query pieces for delivery-order searches over entity e.
 * decorateQueryStringBeforeWhere appends inner joins to OrderRecipient (a), Order (b), DataMapping
 * (c) and a second DeliveryOrder (d), and matchingCondition returns the WHERE fragment whose tests
 * may use those aliases. Each join is added under the same null checks that later emit conditions
 * on its alias, so the caller must put the join text before WHERE and the condition after it.
 * Every criterion is optional, is skipped when null, and is combined with the others through the
 * builder's and; instances are created through the nested Builder.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import com.tvd12.ezyfox.builder.EzyBuilder;

import java.util.Collection;

public class DefaultDeliveryOrderFilter implements DeliveryOrderFilter {
    public final Long deliveryOrderId;
    public final Long orderId;
    public final String trackingId;
    public final Long parentId;
    public final String type;
    public final String customerCode;
    public final String orderCodePrefix;
    /**
     * orderCodes, statuses, exclusiveStatuses and mappedToDeliveryOrderStatuses each become an IN
     * or NOT IN test whenever they are non-null, including when the collection is empty.
     */
    public final Collection<String> orderCodes;
    /**
     * status and statuses, or exclusiveStatus and exclusiveStatuses, are independent of each
     * other: setting both adds both tests, so a row must pass each one.
     */
    public final String status;
    public final Collection<String> statuses;
    public final String exclusiveStatus;
    public final Collection<String> exclusiveStatuses;
    public final String recipientFullName;
    public final String recipientPhoneNumber;
    public final Long creatorAdminId;
    public final Long creatorUserId;
    /**
     * The mapping fields describe links from this delivery order to another record through
     * DataMapping, where c.fromDataId is this delivery order's id and c.toDataId is the linked id.
     */
    public final String mappingName;
    public final Long mappedToDeliveryOrderId;
    public final Collection<String> mappedToDeliveryOrderStatuses;

    /**
     * Copies each builder field once; collections keep the builder's references, and reassigning a
     * builder field afterwards does not affect this filter.
     */
    protected DefaultDeliveryOrderFilter(Builder builder) {
        this.deliveryOrderId = builder.deliveryOrderId;
        this.orderId = builder.orderId;
        this.trackingId = builder.trackingId;
        this.parentId = builder.parentId;
        this.type = builder.type;
        this.orderCodePrefix = builder.orderCodePrefix;
        this.orderCodes = builder.orderCodes;
        this.status = builder.status;
        this.statuses = builder.statuses;
        this.exclusiveStatus = builder.exclusiveStatus;
        this.exclusiveStatuses = builder.exclusiveStatuses;
        this.customerCode = builder.customerCode;
        this.recipientFullName = builder.recipientFullName;
        this.recipientPhoneNumber = builder.recipientPhoneNumber;
        this.creatorAdminId = builder.creatorAdminId;
        this.creatorUserId = builder.creatorUserId;
        this.mappingName = builder.mappingName;
        this.mappedToDeliveryOrderId = builder.mappedToDeliveryOrderId;
        this.mappedToDeliveryOrderStatuses = builder.mappedToDeliveryOrderStatuses;
    }

    @Override
    public void decorateQueryStringBeforeWhere(StringBuilder queryString) {
        // OrderRecipient is joined on orderId whenever any recipient field is set. As an inner
        // join it drops delivery orders whose order has no recipient row, and several recipient
        // rows for one order would repeat the delivery order.
        if (customerCode != null || recipientFullName != null || recipientPhoneNumber != null) {
            queryString.append(" INNER JOIN OrderRecipient a ON e.orderId = a.orderId");
        }
        // Order is joined by its id for the creator filters, which read b.creatorAdminId and
        // b.creatorUserId.
        if (creatorAdminId != null || creatorUserId != null) {
            queryString.append(" INNER JOIN Order b ON e.orderId = b.id");
        }
        // Any mapping field needs the DataMapping join, and mappedToDeliveryOrderStatuses also
        // joins the linked delivery order d so its status can be tested. d comes after c because
        // its ON clause reads c.toDataId. Example: with only mappedToDeliveryOrderStatuses set,
        // both joins are appended and the condition later adds d.status IN
        // :mappedToDeliveryOrderStatuses.
        if (mappingName != null || mappedToDeliveryOrderId != null || mappedToDeliveryOrderStatuses != null) {
            queryString.append(" INNER JOIN DataMapping c ON e.id = c.fromDataId");
            if (mappedToDeliveryOrderStatuses != null) {
                queryString.append(" INNER JOIN DeliveryOrder d ON d.id = c.toDataId");
            }
        }
    }

    /**
     * Each placeholder is named after the field that enables it, and the placeholders present are
     * exactly those of the non-null fields, so the caller binds parameters by those names.
     * Example: orderId 7 plus a status yields the tests e.orderId = :orderId and e.status =
     * :status combined.
     */
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (deliveryOrderId != null) {
            answer.and("e.id = :deliveryOrderId");
        }
        if (orderId != null) {
            answer.and("e.orderId = :orderId");
        }
        if (trackingId != null) {
            answer.and("e.trackingId = :trackingId");
        }
        if (parentId != null) {
            answer.and("e.parentId = :parentId");
        }
        if (type != null) {
            answer.and("e.type = :type");
        }
        // This is a prefix match: prefix "HN" keeps codes such as "HN001" but not "XHN1", and any
        // % or _ inside the prefix acts as a LIKE wildcard.
        if (orderCodePrefix != null) {
            answer.and("e.orderCode LIKE CONCAT(:orderCodePrefix, '%')");
        }
        if (orderCodes != null) {
            answer.and("e.orderCode IN :orderCodes");
        }
        if (status != null) {
            answer.and("e.status = :status");
        }
        if (statuses != null) {
            answer.and("e.status IN :statuses");
        }
        if (exclusiveStatus != null) {
            answer.and("e.status <> :exclusiveStatus");
        }
        if (exclusiveStatuses != null) {
            answer.and("e.status NOT IN :exclusiveStatuses");
        }
        // From here on the tests use the join aliases a, b, c and d, which exist only when
        // decorateQueryStringBeforeWhere was applied for the same filter.
        if (customerCode != null) {
            answer.and("a.customerCode = :customerCode");
        }
        if (recipientFullName != null) {
            answer.and("a.fullName = :recipientFullName");
        }
        if (recipientPhoneNumber != null) {
            answer.and("a.phoneNumber = :recipientPhoneNumber");
        }
        if (creatorAdminId != null) {
            answer.and("b.creatorAdminId = :creatorAdminId");
        }
        if (creatorUserId != null) {
            answer.and("b.creatorUserId = :creatorUserId");
        }
        if (mappingName != null) {
            answer.and("c.mappingName = :mappingName");
        }
        if (mappedToDeliveryOrderId != null) {
            answer.and("c.toDataId = :mappedToDeliveryOrderId");
        }
        if (mappedToDeliveryOrderStatuses != null) {
            answer.and("d.status IN :mappedToDeliveryOrderStatuses");
        }
        return answer.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable staging object whose setters store values as given and return the builder for
     * chaining. Passing null clears a criterion, and calling build again yields another filter
     * with the current values.
     */
    public static class Builder implements EzyBuilder<DefaultDeliveryOrderFilter> {
        protected Long deliveryOrderId;
        protected Long orderId;
        protected String trackingId;
        protected Long parentId;
        protected String type;
        protected String orderCodePrefix;
        protected Collection<String> orderCodes;
        protected String status;
        protected Collection<String> statuses;
        protected String exclusiveStatus;
        protected Collection<String> exclusiveStatuses;
        protected String customerCode;
        protected String recipientFullName;
        protected String recipientPhoneNumber;
        protected Long creatorAdminId;
        protected Long creatorUserId;
        protected String mappingName;
        protected Long mappedToDeliveryOrderId;
        protected Collection<String> mappedToDeliveryOrderStatuses;

        public Builder deliveryOrderId(Long deliveryOrderId) {
            this.deliveryOrderId = deliveryOrderId;
            return this;
        }

        public Builder orderId(Long orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder trackingId(String trackingId) {
            this.trackingId = trackingId;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder customerCode(String customerCode) {
            this.customerCode = customerCode;
            return this;
        }

        public Builder orderCodePrefix(String orderCodePrefix) {
            this.orderCodePrefix = orderCodePrefix;
            return this;
        }

        public Builder orderCodes(Collection<String> orderCodes) {
            this.orderCodes = orderCodes;
            return this;
        }

        public Builder parentId(Long parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        public Builder statuses(Collection<String> statuses) {
            this.statuses = statuses;
            return this;
        }

        public Builder exclusiveStatus(String exclusiveStatus) {
            this.exclusiveStatus = exclusiveStatus;
            return this;
        }

        public Builder exclusiveStatuses(Collection<String> exclusiveStatuses) {
            this.exclusiveStatuses = exclusiveStatuses;
            return this;
        }

        public Builder recipientFullName(String recipientFullName) {
            this.recipientFullName = recipientFullName;
            return this;
        }

        public Builder recipientPhoneNumber(String recipientPhoneNumber) {
            this.recipientPhoneNumber = recipientPhoneNumber;
            return this;
        }

        public Builder creatorAdminId(Long creatorAdminId) {
            this.creatorAdminId = creatorAdminId;
            return this;
        }

        public Builder creatorUserId(Long creatorUserId) {
            this.creatorUserId = creatorUserId;
            return this;
        }

        public Builder mappingName(String mappingName) {
            this.mappingName = mappingName;
            return this;
        }

        public Builder mappedToDeliveryOrderId(Long mappedToDeliveryOrderId) {
            this.mappedToDeliveryOrderId = mappedToDeliveryOrderId;
            return this;
        }

        public Builder mappedToDeliveryOrderStatuses(Collection<String> mappedToDeliveryOrderStatuses) {
            this.mappedToDeliveryOrderStatuses = mappedToDeliveryOrderStatuses;
            return this;
        }

        @Override
        public DefaultDeliveryOrderFilter build() {
            return new DefaultDeliveryOrderFilter(this);
        }
    }
}
