/*
 * Describes one colour variant of a product: an internal name, a display name, a colour code, a
 * stock amount and whether that stock is limited.
 */
package org.mideto.ecommerce.request;

import java.math.BigInteger;

public class SaveProductColorRequest {

    private String colorName;
    private String colorDisplayName;
    private String colorCode;
    /**
     * A BigInteger with no default, so it stays null when omitted, while limited defaults to
     * false; nothing here links the two.
     */
    private BigInteger amount;
    private boolean limited;

    public String getColorName() {
        return colorName;
    }

    public String getColorDisplayName() {
        return colorDisplayName;
    }

    public String getColorCode() {
        return colorCode;
    }

    public BigInteger getAmount() {
        return amount;
    }

    public boolean isLimited() {
        return limited;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setColorDisplayName(String colorDisplayName) {
        this.colorDisplayName = colorDisplayName;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setAmount(BigInteger amount) {
        this.amount = amount;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }
}
