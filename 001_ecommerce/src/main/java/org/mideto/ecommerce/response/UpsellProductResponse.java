/*
 * Describes one upsell product for a response: identifiers, icon and banner images, owning shop,
 * stock counts, prices with formatted text copies, and bonus settings. Instances are created
 * through the Lombok builder and read through generated getters, and no setters are generated.
 */
package org.mideto.ecommerce.response;

import java.math.BigDecimal;
import java.math.BigInteger;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ezyplatform.model.MediaNameModel;

@Getter
@Builder
public class UpsellProductResponse {

    private long id;
    private String productName;
    private String productCode;
    private String secondaryCode;
    private MediaNameModel iconImage;
    private MediaNameModel bannerImage;
    private ShopNameModel shop;
    /**
     * amount and soldAmount are BigInteger, so these counts are not limited to the long range.
     */
    private BigInteger amount;
    private BigInteger soldAmount;
    private String status;
    private BigDecimal originalPrice;
    private String formattedOriginalPrice;
    private BigDecimal price;
    private String formattedPrice;
    /**
     * Typed as String, unlike discountPercent, which is a BigDecimal.
     */
    private String discountAmount;
    private BigDecimal discountPercent;
    private String upsellProductType;
    private String bonusType;
    private String bonusItemType;
    private long bonusItemId;
    private long bonusItemQuantity;
    private int displayOrder;
    private long createdAt;
    private long updatedAt;

}
