/*
 * Read-only admin view of one affiliate token usage record, created through the Lombok builder and
 * read through the generated getters, since no setters are declared.
 */
package org.mideto.ecommerce.admin.response;

import java.math.BigDecimal;

import org.mideto.ecommerce.entity.AffiliateTokenUsageStatus;
import org.mideto.ecommerce.model.AffiliateTokenModel;
import org.mideto.ezyplatform.model.UserNameModel;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class AdminAffiliateTokenUsageHistoryResponse {

  private long id;
  private AffiliateTokenModel affiliateToken;
  private long orderId;
  private UserNameModel user;
  private long quantity;
  /**
   * The raw amount and its display text are separate fields, and the builder does not derive one
   * from the other, so callers set both.
   */
  private BigDecimal discountAmount;
  private String formattedDiscountAmount;
  private long usedQuantity;
  private long userUsedQuantity;
  private AffiliateTokenUsageStatus status;
  private long createdAt;
  private long updatedAt;
}
