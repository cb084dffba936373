/*
 * Turns a request that names an affiliate-token target by username, product code and product
 * category name into a save model holding the matching ids. The token is looked up first, and a
 * missing token stops with not-found before any request field is read. Each of the three targets
 * is optional and resolved on its own. Lookup failures are gathered into one map, so a single
 * bad-request reports every unknown name at once, and only a clean pass builds the model.
 */
package org.mideto.ecommerce.validator;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.model.AffiliateTokenModel;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.SaveAffiliateTokenTargetModel;
import org.mideto.ecommerce.request.SaveAffiliateTokenTargetRequest;
import org.mideto.ecommerce.service.AffiliateTokenService;
import org.mideto.ecommerce.service.ProductCategoryService;
import org.mideto.ecommerce.service.ProductService;
import org.mideto.ezyplatform.model.UserModel;
import org.mideto.ezyplatform.service.UserService;

@AllArgsConstructor
public class AffiliateTokenTargetValidator {

    private final ProductService productService;
    private final ProductCategoryService productCategoryService;
    private final UserService userService;
    private final AffiliateTokenService affiliateTokenService;

    public SaveAffiliateTokenTargetModel validate(
        long affiliateTokenId,
        SaveAffiliateTokenTargetRequest request
    ) {
        // Checked before the request fields, so a missing token yields not-found even when the
        // request also holds unknown names.
        AffiliateTokenModel affiliateToken =
            affiliateTokenService.getAffiliateTokenById(affiliateTokenId);
        if (affiliateToken == null) {
            throw new HttpNotFoundException(Collections.singletonMap("affiliateToken", "notFound"));
        }
        Map<String, String> errors = new HashMap<>();
        // Stays 0 when forUsername is blank; the product and category ids use the same 0 default,
        // so an unset target reaches the model as 0.
        long userId = 0L;
        String forUsername = request.getForUsername();
        if (EzyStrings.isNotBlank(forUsername)) {
            UserModel forUser = userService.getUserByUsername(forUsername);
            if (forUser == null) {
                errors.put("forUsername", "notFound");
            } else {
                userId = forUser.getId();
            }
        }
        long productId = 0L;
        String forProductCode = request.getForProductCode();
        if (EzyStrings.isNotBlank(forProductCode)) {
            ProductModel product = productService.getProductByCode(forProductCode);
            if (product == null) {
                // Recorded rather than thrown, so the category lookup still runs; for example, an
                // unknown code plus an unknown category name gives two entries.
                errors.put("forProductCode", "notFound");
            } else {
                productId = product.getId();
            }
        }
        long productCategoryId = 0L;
        String forProductCategoryName = request.getForProductCategoryName();
        if (EzyStrings.isNotBlank(forProductCategoryName)) {
            ProductCategoryModel productCategory =
                productCategoryService.getCategoryByName(forProductCategoryName);
            if (productCategory == null) {
                errors.put("forProductCategoryName", "notFound");
            } else {
                productCategoryId = productCategory.getId();
            }
        }
        // Any one failed lookup blocks the whole save.
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
        return SaveAffiliateTokenTargetModel.builder()
            .affiliateTokenId(affiliateTokenId)
            .forUserId(userId)
            .forProductId(productId)
            .forProductCategoryId(productCategoryId)
            .build();
    }
}
