/*
 * Bundles the inputs for a payment URL request, meaning the order id, amount, client IP, locale,
 * language, message and extra properties, into an immutable value. Callers fill a hand-written
 * builder that implements EzyBuilder and then call build(). That call replaces a missing
 * properties map with an empty one before the constructor copies every builder field into the
 * model's final fields.
 */
package org.mideto.ecommerce.model;

import com.tvd12.ezyfox.builder.EzyBuilder;
import lombok.Getter;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

@Getter
public class CreatePaymentUrlModel {

    private final long orderId;
    private final BigDecimal amount;
    private final String clientIp;
    private final Locale locale;
    private final String language;
    private final String message;
    /**
     * Never null after build(): a missing map becomes the immutable empty map, while a supplied
     * map is stored by reference, so later changes the caller makes to it show through the model.
     */
    private final Map<String, Object> properties;

    /**
     * Protected and driven by a Builder, so a subclass can pass in its own Builder subclass and
     * still reuse this field copying.
     */
    protected CreatePaymentUrlModel(Builder builder) {
        this.orderId = builder.orderId;
        this.amount = builder.amount;
        this.clientIp = builder.clientIp;
        this.locale = builder.locale;
        this.language = builder.language;
        this.message = builder.message;
        this.properties = builder.properties;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters return the same builder for chaining; orderId defaults to 0 and the other fields to
     * null until set.
     */
    public static class Builder implements EzyBuilder<CreatePaymentUrlModel> {

        protected long orderId;
        protected BigDecimal amount;
        protected String clientIp;
        protected Locale locale;
        protected String language;
        protected String message;
        protected Map<String, Object> properties;

        public Builder() {}

        public Builder orderId(long orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder amount(BigDecimal amount) {
            this.amount = amount;
            return this;
        }

        public Builder clientIp(String clientIp) {
            this.clientIp = clientIp;
            return this;
        }

        public Builder locale(Locale locale) {
            this.locale = locale;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder properties(Map<String, Object> properties) {
            this.properties = properties;
            return this;
        }

        @Override
        public CreatePaymentUrlModel build() {
            // Writes the default back into the builder itself, so a later build() on the same
            // builder reuses that empty map.
            if (this.properties == null) {
                this.properties = Collections.emptyMap();
            }
            return new CreatePaymentUrlModel(this);
        }
    }
}
