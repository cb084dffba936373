/*
 * Outcome of verifying a delivery. The builder gathers status, properties and a response, build()
 * fills a default for each one left null, and the constructor copies them in. After that, only
 * status and deliveryOrder can change, through setters.
 */
package org.mideto.ecommerce.model;

import com.tvd12.ezyfox.builder.EzyBuilder;

import java.util.Collections;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import org.mideto.ecommerce.constant.DeliveryVerifyStatus;

@Getter
@Setter
public class DeliveryVerifyResultModel {

    /**
     * The builder never sets this field, so it stays null until setDeliveryOrder is called.
     */
    private DeliveryOrderModel deliveryOrder;
    private DeliveryVerifyStatus status;
    private final Map<String, Object> properties;
    private final DeliveryVerifyResponseModel verifyResponse;

    protected DeliveryVerifyResultModel(Builder builder) {
        this.status = builder.status;
        this.properties = builder.properties;
        this.verifyResponse = builder.verifyResponse;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements EzyBuilder<DeliveryVerifyResultModel> {

        protected DeliveryVerifyStatus status;
        protected Map<String, Object> properties;
        protected DeliveryVerifyResponseModel verifyResponse;

        public Builder status(DeliveryVerifyStatus status) {
            this.status = status;
            return this;
        }

        public Builder properties(Map<String, Object> properties) {
            // Stores the caller's map as it is, with no copy and no null filtering.
            this.properties = properties;
            return this;
        }

        public Builder verifyResponse(DeliveryVerifyResponseModel verifyResponse) {
            this.verifyResponse = verifyResponse;
            return this;
        }

        @Override
        public DeliveryVerifyResultModel build() {
            if (this.properties == null) {
                // The empty default map cannot be modified, so a result built without properties
                // rejects any put into its map.
                this.properties = Collections.emptyMap();
            }
            if (this.status == null) {
                this.status = DeliveryVerifyStatus.SUCCESS;
            }
            if (this.verifyResponse == null) {
                // A missing response becomes code 200 with an empty data map, so a fully default
                // result has status SUCCESS, code 200 and no data.
                this.verifyResponse = DeliveryVerifyResponseModel.builder()
                    .code(200)
                    .data(Collections.emptyMap())
                    .build();
            }
            return new DeliveryVerifyResultModel(this);
        }
    }
}
