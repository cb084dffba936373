/*
 * Holds the outcome of creating a delivery order. The builder collects the result, a tracking id
 * and extra properties, and build() passes its own state to the constructor. The result defaults
 * to SUCCESS, and the property map keeps only non-null values.
 */
package org.mideto.ecommerce.model;

import com.tvd12.ezyfox.builder.EzyBuilder;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import org.mideto.ecommerce.constant.DeliveryOrderResult;

@Getter
public class DeliveryOrderResultModel {

    private final DeliveryOrderResult result;
    private final String trackingId;
    private final Map<String, Object> properties;

    /**
     * Takes the builder's property map itself, not a copy, so more property calls on the same
     * builder after build() also change this model's map.
     */
    protected DeliveryOrderResultModel(Builder builder) {
        this.result = builder.result;
        this.trackingId = builder.trackingId;
        this.properties = builder.properties;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements EzyBuilder<DeliveryOrderResultModel> {
        private DeliveryOrderResult result;
        private String trackingId;
        private final Map<String, Object> properties = new HashMap<>();

        public Builder result(DeliveryOrderResult result) {
            this.result = result;
            return this;
        }

        public Builder trackingId(String trackingId) {
            this.trackingId = trackingId;
            return this;
        }

        public Builder properties(Map<String, Object> properties) {
            // Merges rather than replaces. Entries from repeated calls add up, a later key
            // overwrites an earlier one, null values are skipped, and a null map argument throws.
            for (Map.Entry<String, Object> e : properties.entrySet()) {
                Object value = e.getValue();
                if (value != null) {
                    this.properties.put(e.getKey(), value);
                }
            }
            return this;
        }

        @Override
        public DeliveryOrderResultModel build() {
            // A result that was never set, or was set to null, becomes SUCCESS.
            if (this.result == null) {
                this.result = DeliveryOrderResult.SUCCESS;
            }
            return new DeliveryOrderResultModel(this);
        }
    }
}
