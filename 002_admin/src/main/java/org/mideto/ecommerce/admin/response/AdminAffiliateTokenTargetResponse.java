/*
 * Pairs a target id with a user, product or product category, built via the Lombok builder; any
 * reference not set stays null.
 */
package org.mideto.ecommerce.admin.response;

import lombok.Builder;
import lombok.Getter;

import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ezyplatform.model.UserNameModel;

@Builder
@Getter
public class AdminAffiliateTokenTargetResponse {
    private long id;
    private UserNameModel forUser;
    private ProductModel forProduct;
    private ProductCategoryModel forProductCategory;
}
