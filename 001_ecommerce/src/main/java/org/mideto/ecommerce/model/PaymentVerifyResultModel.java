/*
 * Outcome of verifying a payment, carrying a status, redirect URL, extra properties and a response
 * payload, built through a hand-written builder that fills in defaults for whatever was not set.
 * Only order and status can change after construction; redirectUrl, properties and verifyResponse
 * are final.
 */
package org.mideto.ecommerce.model;

import com.tvd12.ezyfox.builder.EzyBuilder;

import java.util.Collections;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import org.mideto.ecommerce.constant.PaymentVerifyStatus;

@Getter
@Setter
public class PaymentVerifyResultModel {

    /**
     * No builder method sets order, so it is null after build and is attached only through
     * setOrder.
     */
    private OrderModel order;
    private PaymentVerifyStatus status;
    private final String redirectUrl;
    private final Map<String, Object> properties;
    private final PaymentVerifyResponseModel verifyResponse;

    protected PaymentVerifyResultModel(Builder builder) {
        this.status = builder.status;
        this.redirectUrl = builder.redirectUrl;
        this.properties = builder.properties;
        this.verifyResponse = builder.verifyResponse;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements EzyBuilder<PaymentVerifyResultModel> {

        protected PaymentVerifyStatus status;
        protected String redirectUrl;
        protected Map<String, Object> properties;
        protected PaymentVerifyResponseModel verifyResponse;

        public Builder status(PaymentVerifyStatus status) {
            this.status = status;
            return this;
        }

        public Builder redirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
            return this;
        }

        public Builder properties(Map<String, Object> properties) {
            this.properties = properties;
            return this;
        }

        public Builder verifyResponse(PaymentVerifyResponseModel verifyResponse) {
            this.verifyResponse = verifyResponse;
            return this;
        }

        @Override
        public PaymentVerifyResultModel build() {
            // With these defaults a bare builder().build() yields status SUCCESS, an empty
            // immutable properties map and a verify response of code 200 with empty data. The
            // defaults are written into the builder itself, so building again from the same
            // builder keeps them.
            if (this.properties == null) {
                this.properties = Collections.emptyMap();
            }
            if (this.status == null) {
                this.status = PaymentVerifyStatus.SUCCESS;
            }
            if (this.verifyResponse == null) {
                this.verifyResponse = PaymentVerifyResponseModel.builder()
                    .code(200)
                    .data(Collections.emptyMap())
                    .build();
            }
            return new PaymentVerifyResultModel(this);
        }
    }
}
