/*
 * Builds the two query pieces for order-recipient searches over entity e.
 * decorateQueryStringBeforeWhere adds inner joins to Order (alias a) and DeliveryOrder (alias b),
 * and matchingCondition produces the WHERE fragment that tests columns of e, a and b. Each join is
 * triggered by exactly the fields whose conditions use its alias, so the two methods must stay in
 * step and the join text must go before WHERE. A null field adds nothing, while a non-null
 * collection adds an IN test even when empty.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import com.tvd12.ezyfox.builder.EzyBuilder;

import java.util.Collection;

import org.mideto.ecommerce.entity.OrderRecipientStatus;

public class DefaultOrderRecipientFilter implements OrderRecipientFilter {
    public final Long orderId;
    public final String customerCode;
    public final Collection<String> customerCodes;
    /**
     * Adds no placeholder of its own. Only Boolean.TRUE turns on the non-empty customer-code
     * check; null and false both leave customer codes unconstrained. The field is transient, so
     * Java serialization leaves it out.
     */
    public final transient Boolean customerCodeRequired;
    public final String recipientFullName;
    public final String recipientPhoneNumber;
    public final OrderRecipientStatus status;
    public final Long fromShoppingCartId;
    public final String orderStatus;
    public final Collection<String> orderStatuses;
    public final String deliveryOrderCodePrefix;
    public final String deliveryOrderType;
    public final String deliveryOrderStatus;
    public final Collection<String> deliveryOrderStatuses;

    /**
     * Copies every builder field once; the collections are kept as the same references the builder
     * held.
     */
    protected DefaultOrderRecipientFilter(Builder builder) {
        this.orderId = builder.orderId;
        this.customerCode = builder.customerCode;
        this.customerCodes = builder.customerCodes;
        this.customerCodeRequired = builder.customerCodeRequired;
        this.recipientFullName = builder.recipientFullName;
        this.recipientPhoneNumber = builder.recipientPhoneNumber;
        this.status = builder.status;
        this.orderStatus = builder.orderStatus;
        this.orderStatuses = builder.orderStatuses;
        this.fromShoppingCartId = builder.fromShoppingCartId;
        this.deliveryOrderType = builder.deliveryOrderType;
        this.deliveryOrderCodePrefix = builder.deliveryOrderCodePrefix;
        this.deliveryOrderStatus = builder.deliveryOrderStatus;
        this.deliveryOrderStatuses = builder.deliveryOrderStatuses;
    }

    @Override
    public void decorateQueryStringBeforeWhere(StringBuilder queryString) {
        // Order is joined for orderStatus, orderStatuses or fromShoppingCartId, the three fields
        // whose conditions use alias a.
        if (orderStatus != null || orderStatuses != null || fromShoppingCartId != null) {
            queryString.append(" INNER JOIN Order a ON e.orderId = a.id");
        }
        // DeliveryOrder is joined on the shared orderId. A recipient whose order has several
        // delivery orders matching the b-conditions comes back once per such delivery order, and
        // recipients with none are dropped.
        if (deliveryOrderType != null || deliveryOrderCodePrefix != null
            || deliveryOrderStatus != null || deliveryOrderStatuses != null) {
            queryString.append(" INNER JOIN DeliveryOrder b ON e.orderId = b.orderId");
        }
    }

    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (orderId != null) {
            answer.append("e.orderId = :orderId");
        }
        // customerCode and customerCodes may both be set; both tests then apply, so the single
        // code must also be in the collection.
        if (customerCode != null) {
            answer.and("e.customerCode = :customerCode");
        }
        if (customerCodes != null) {
            answer.and("e.customerCode IN :customerCodes");
        }
        // Requires a real code: the column must be non-null and must not be the empty string.
        // Example: TRUE with customerCode unset keeps recipients with code "C1" and drops those
        // with null or "".
        if (customerCodeRequired != null && customerCodeRequired) {
            answer.and("e.customerCode IS NOT NULL")
                .and("e.customerCode <> ''");
        }
        if (recipientFullName != null) {
            answer.and("e.fullName = :recipientFullName");
        }
        if (recipientPhoneNumber != null) {
            answer.and("e.phoneNumber = :recipientPhoneNumber");
        }
        if (status != null) {
            answer.and("e.status = :status");
        }
        // From here on the conditions refer to aliases a and b, which exist only because
        // decorateQueryStringBeforeWhere added the matching join under the same null checks.
        if (fromShoppingCartId != null) {
            answer.and("a.fromShoppingCartId = :fromShoppingCartId");
        }
        if (orderStatus != null) {
            answer.and("a.status = :orderStatus");
        }
        if (orderStatuses != null) {
            answer.and("a.status IN :orderStatuses");
        }
        if (deliveryOrderType != null) {
            answer.and("b.type = :deliveryOrderType");
        }
        // This is a prefix match on the delivery order code: prefix "DO" matches "DO42" but not
        // "XDO42", and any % or _ inside the prefix acts as a LIKE wildcard.
        if (deliveryOrderCodePrefix != null) {
            answer.and("b.orderCode  LIKE CONCAT(:deliveryOrderCodePrefix, '%')");
        }
        if (deliveryOrderStatus != null) {
            answer.and("b.status = :deliveryOrderStatus");
        }
        if (deliveryOrderStatuses != null) {
            answer.and("b.status IN :deliveryOrderStatuses");
        }
        return answer.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable staging object whose setters store each argument as is and return the builder for
     * chaining; null clears a criterion. build may be called more than once, giving separate
     * filters that share the same collection references.
     */
    public static class Builder implements EzyBuilder<DefaultOrderRecipientFilter> {
        protected Long orderId;
        protected String customerCode;
        protected Collection<String> customerCodes;
        protected Boolean customerCodeRequired;
        protected String recipientFullName;
        protected String recipientPhoneNumber;
        protected OrderRecipientStatus status;
        protected Long fromShoppingCartId;
        protected String orderStatus;
        protected Collection<String> orderStatuses;
        protected String deliveryOrderType;
        protected String deliveryOrderCodePrefix;
        protected String deliveryOrderStatus;
        protected Collection<String> deliveryOrderStatuses;

        public Builder orderId(Long orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder customerCode(String customerCode) {
            this.customerCode = customerCode;
            return this;
        }

        public Builder customerCodes(Collection<String> customerCodes) {
            this.customerCodes = customerCodes;
            return this;
        }

        public Builder customerCodeRequired(Boolean customerCodeRequired) {
            this.customerCodeRequired = customerCodeRequired;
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

        public Builder status(OrderRecipientStatus status) {
            this.status = status;
            return this;
        }

        public Builder fromShoppingCartId(Long fromShoppingCartId) {
            this.fromShoppingCartId = fromShoppingCartId;
            return this;
        }

        public Builder orderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
            return this;
        }

        public Builder orderStatuses(Collection<String> orderStatuses) {
            this.orderStatuses = orderStatuses;
            return this;
        }

        public Builder deliveryOrderType(String deliveryOrderType) {
            this.deliveryOrderType = deliveryOrderType;
            return this;
        }

        public Builder deliveryOrderCodePrefix(String deliveryOrderCodePrefix) {
            this.deliveryOrderCodePrefix = deliveryOrderCodePrefix;
            return this;
        }

        public Builder deliveryOrderStatus(String deliveryOrderStatus) {
            this.deliveryOrderStatus = deliveryOrderStatus;
            return this;
        }

        public Builder deliveryOrderStatuses(Collection<String> deliveryOrderStatuses) {
            this.deliveryOrderStatuses = deliveryOrderStatuses;
            return this;
        }

        @Override
        public DefaultOrderRecipientFilter build() {
            return new DefaultOrderRecipientFilter(this);
        }
    }
}
