/*
 * Read-only admin response that pairs a voucher target id with a user, a product and a product
 * category model.
 */
package org.mideto.ecommerce.admin.response;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ezyplatform.model.UserNameModel;

@Getter
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class AdminVoucherTargetResponse {
    private long id;
    private UserNameModel forUser;
    private ProductModel forProduct;
    private ProductCategoryModel forProductCategory;
}
