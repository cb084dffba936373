/*
 * Describes a customer linked to a seller; implementing NamedModel lets it go wherever that
 * platform interface is expected.
 */
package org.mideto.ecommerce.admin.response;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ezyplatform.model.NamedModel;

@Getter
@Builder
public class AdminSellerCustomerResponse implements NamedModel {

    private long id;
    private String username;
    private String displayName;
    private String email;
    private String phone;
    private BigDecimal commissionPercent;
    /**
     * The monthly commission arrives as ready-formatted text, while the percent stays a
     * BigDecimal.
     */
    private String formattedThisMonthCommissionAmount;
    private long linkedAt;
}
