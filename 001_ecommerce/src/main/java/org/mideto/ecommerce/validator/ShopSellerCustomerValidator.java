/*
 * Validates links between a shop, a seller and a customer, and builds the
 * SaveShopSellerCustomerModel that callers store. Adding a link first checks that the shop and the
 * seller exist, throwing not found for either. It then resolves the customer from a username and
 * checks the commission and link time. Updating first requires the existing link through the
 * three-key lookup. Both paths share the commission and linkedAt check and throw one bad-request
 * exception for all field errors before the model is built.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.model.SaveShopSellerCustomerModel;
import org.mideto.ecommerce.model.ShopModel;
import org.mideto.ecommerce.model.ShopSellerCustomerModel;
import org.mideto.ecommerce.request.AddShopSellerCustomerRequest;
import org.mideto.ecommerce.request.UpdateShopSellerCustomerRequest;
import org.mideto.ecommerce.service.ShopSellerCustomerService;
import org.mideto.ecommerce.service.ShopService;
import org.mideto.ezyplatform.model.UserNameModel;
import org.mideto.ezyplatform.service.UserService;

@AllArgsConstructor
public class ShopSellerCustomerValidator {

    private final ShopService shopService;
    private final ShopSellerCustomerService shopSellerCustomerService;
    private final UserService userService;

    public SaveShopSellerCustomerModel validate(
        long shopId,
        long sellerId,
        AddShopSellerCustomerRequest request
    ) {
        // Shop and seller are checked one at a time and throw at once, so an unknown shop hides an
        // unknown seller and neither case reaches the field checks.
        ShopModel shop = shopService.getShopById(shopId);
        if (shop == null) {
            throw new HttpNotFoundException(Collections.singletonMap("shop", "notFound"));
        }

        UserNameModel seller = userService.getUsernameById(sellerId);
        if (seller == null) {
            throw new HttpNotFoundException(Collections.singletonMap("seller", "notFound"));
        }

        Map<String, String> errors = new HashMap<>();
        // Stays 0 for a blank username, so the check below reports username notFound without
        // calling the user service.
        long customerId = 0;
        String username = request.getUsername();
        if(EzyStrings.isNotBlank(username)) {
            customerId = userService.getUserIdByUsername(username);
        }
        // A non-positive ID returned by getUserIdByUsername is also read as no such user.
        if(customerId <= 0) {
            errors.put("username", "notFound");
        }

        // Commission and linkedAt are read once and passed to both the check and the builder, so
        // the model carries exactly the validated values.
        BigDecimal commissionPercent = request.getCommissionPercent();
        long linkedAt = request.getLinkedAt();
        validateSaveShopSellerCustomerRequest(errors, commissionPercent, linkedAt);

        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }

        // Built only when every check passed; customerId is the ID resolved from the username.
        return SaveShopSellerCustomerModel.builder()
            .shopId(shopId)
            .sellerId(sellerId)
            .customerId(customerId)
            .commissionPercent(commissionPercent)
            .linkedAt(linkedAt)
            .build();
    }

    /**
     * Returns the existing link for the three IDs or throws not found; the update path calls it
     * only for that check.
     */
    public ShopSellerCustomerModel validate(long shopId, long sellerId, long customerId) {
        ShopSellerCustomerModel seller = shopSellerCustomerService.getShopSellerCustomerById(
            shopId,
            sellerId,
            customerId
        );
        if (seller == null) {
            throw new HttpNotFoundException(Collections.singletonMap(
                "shopSellerCustomer",
                "notFound"
            ));
        } else {
            return seller;
        }
    }

    public SaveShopSellerCustomerModel validate(
        long shopId,
        long sellerId,
        long customerId,
        UpdateShopSellerCustomerRequest request
    ) {
        // The return value is dropped; the call only ensures that the link exists before its
        // fields are checked.
        validate(shopId, sellerId, customerId);

        Map<String, String> errors = new HashMap<>();
        BigDecimal commissionPercent = request.getCommissionPercent();
        long linkedAt = request.getLinkedAt();
        validateSaveShopSellerCustomerRequest(errors, commissionPercent, linkedAt);

        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }

        return SaveShopSellerCustomerModel.builder()
            .shopId(shopId)
            .sellerId(sellerId)
            .customerId(customerId)
            .commissionPercent(commissionPercent)
            .linkedAt(linkedAt)
            .build();
    }

    private void validateSaveShopSellerCustomerRequest(
        Map<String, String> errors,
        BigDecimal commissionPercent,
        long linkedAt
    ) {
        // Commission is optional; when given it must lie from 0 to 100 inclusive, e.g. 100 passes,
        // while 100.01 and -1 give invalid.
        if (commissionPercent != null
            && (commissionPercent.compareTo(BigDecimal.ZERO) < 0
            || commissionPercent.compareTo(BigDecimal.valueOf(100)) > 0)) {
            errors.put("commissionPercent", "invalid");
        }
        // Zero is allowed; only a negative link time fails.
        if (linkedAt < 0) {
            errors.put("linkedAt", "invalid");
        }
    }
}
