/*
 * Checks shop-seller requests against stored shops, users and sellers, then turns them into
 * SaveShopSellerModel values for saving. The add path resolves the seller's username to a user id.
 * The update path first confirms that the shop/user seller pair exists. Both paths run the shared
 * commission-percent range check, collect field errors into one map and throw a single bad-request
 * exception that carries all of them. A missing shop or seller is reported as not-found before any
 * field is checked.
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
import org.mideto.ecommerce.model.SaveShopSellerModel;
import org.mideto.ecommerce.model.ShopModel;
import org.mideto.ecommerce.model.ShopSellerModel;
import org.mideto.ecommerce.request.AddShopSellerRequest;
import org.mideto.ecommerce.request.UpdateShopSellerRequest;
import org.mideto.ecommerce.service.ShopSellerService;
import org.mideto.ecommerce.service.ShopService;
import org.mideto.ezyplatform.model.UserModel;
import org.mideto.ezyplatform.service.UserService;

@AllArgsConstructor
public class ShopSellerValidator {

    private final ShopService shopService;
    private final ShopSellerService shopSellerService;
    private final UserService userService;

    /**
     * The shop check comes first and aborts with not-found. Username and commission errors are
     * then gathered together so the caller sees both at once. For example, a blank username with
     * commission 150 yields {username: required, commissionPercent: invalid}.
     */
    public SaveShopSellerModel validate(long shopId, AddShopSellerRequest request) {
        ShopModel shop = shopService.getShopById(shopId);
        if (shop == null) {
            throw new HttpNotFoundException(Collections.singletonMap("shop", "notFound"));
        }
        Map<String, String> errors = new HashMap<>();
        // userId stays 0 when the username is blank or unknown, but in both cases an error is
        // recorded and the method throws before building, so 0 never reaches the model.
        long userId = 0;
        String username = request.getUsername();
        if (EzyStrings.isNotBlank(username)) {
            UserModel forUser = userService.getUserByUsername(username);
            if (forUser == null) {
                errors.put("username", "notFound");
            } else {
                userId = forUser.getId();
            }
        } else {
            errors.put("username", "required");
        }
        BigDecimal commissionPercent = request.getCommissionPercent();
        validateSaveShopSellerRequest(
            errors,
            commissionPercent
        );
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
        return SaveShopSellerModel.builder()
            .shopId(shopId)
            .userId(userId)
            .commissionPercent(commissionPercent)
            .build();
    }

    /**
     * Returns the stored seller for the shop/user pair or throws not-found. The update path also
     * calls it purely as an existence check.
     */
    public ShopSellerModel validate(long shopId, long userId) {
        ShopSellerModel seller = shopSellerService.getShopSellerByShopIdAndUserId(shopId, userId);
        if (seller == null) {
            throw new HttpNotFoundException(Collections.singletonMap("shopSeller", "notFound"));
        }
        return seller;
    }

    public SaveShopSellerModel validate(long shopId, long userId, UpdateShopSellerRequest request) {
        // The result is discarded; this call exists for its not-found exception, so a missing
        // seller fails before the commission is looked at.
        this.validate(shopId, userId);
        Map<String, String> errors = new HashMap<>();
        BigDecimal commissionPercent = request.getCommissionPercent();
        validateSaveShopSellerRequest(
            errors,
            commissionPercent
        );
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
        return SaveShopSellerModel.builder()
            .shopId(shopId)
            .userId(userId)
            .commissionPercent(commissionPercent)
            .build();
    }

    /**
     * A null commission passes, so the field is optional. Otherwise it must lie between 0 and 100
     * inclusive, compared with compareTo so scale is ignored: 100.00 passes, while 100.01 and -0.5
     * are rejected.
     */
    private void validateSaveShopSellerRequest(
        Map<String, String> errors,
        BigDecimal commissionPercent
    ) {
        if (commissionPercent != null
            && (commissionPercent.compareTo(BigDecimal.ZERO) < 0
            || commissionPercent.compareTo(BigDecimal.valueOf(100)) > 0
        )) {
            errors.put("commissionPercent", "invalid");
        }
    }
}
