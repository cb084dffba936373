/*
 * Describes one material option for a product: an internal name, a display name, an icon image id,
 * a stock amount and whether that stock is limited.
 */
package org.mideto.ecommerce.request;

import java.math.BigInteger;

public class SaveProductMaterialRequest {

    private String materialName;
    private String materialDisplayName;
    /**
     * A primitive long, so a missing icon reads as 0.
     */
    private long iconImageId;
    /**
     * Has no default and stays null when omitted, whereas limited defaults to false.
     */
    private BigInteger amount;
    private boolean limited;

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialDisplayName() {
        return materialDisplayName;
    }

    public long getIconImageId() {
        return iconImageId;
    }

    public BigInteger getAmount() {
        return amount;
    }

    public boolean isLimited() {
        return limited;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setMaterialDisplayName(String materialDisplayName) {
        this.materialDisplayName = materialDisplayName;
    }

    public void setIconImageId(long iconImageId) {
        this.iconImageId = iconImageId;
    }

    public void setAmount(BigInteger amount) {
        this.amount = amount;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }
}
