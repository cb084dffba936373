/*
 * Names what an affiliate token targets: a username, a product code and a product category name,
 * all as text rather than ids. Any of the three may be null when not supplied.
 */
package org.mideto.ecommerce.request;

public class SaveAffiliateTokenTargetRequest {

    private String forUsername;
    private String forProductCode;
    private String forProductCategoryName;

    public String getForUsername() {
        return forUsername;
    }

    public String getForProductCode() {
        return forProductCode;
    }

    public String getForProductCategoryName() {
        return forProductCategoryName;
    }

    public void setForUsername(String forUsername) {
        this.forUsername = forUsername;
    }

    public void setForProductCode(String forProductCode) {
        this.forProductCode = forProductCode;
    }

    public void setForProductCategoryName(String forProductCategoryName) {
        this.forProductCategoryName = forProductCategoryName;
    }
}
