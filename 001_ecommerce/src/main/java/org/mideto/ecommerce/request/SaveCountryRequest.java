/*
 * Input for saving a country: its code, local and international names, flag, image id, dialing
 * code, currency ISO code, capital name and an active switch.
 */
package org.mideto.ecommerce.request;

public class SaveCountryRequest {

    private String code;
    private String localName;
    private String internationalName;
    /**
     * The flag is a string, while the image is referenced by a numeric id. They are separate
     * fields, and this class ties neither to the other.
     */
    private String flag;
    private long imageId;
    /**
     * Kept as a string, so a dialing code with a leading plus sign or zeros survives unchanged.
     */
    private String dialingCode;
    private String currencyIsoCode;
    private String capitalName;
    /**
     * A primitive boolean read through isActive, so an omitted value is false.
     */
    private boolean active;

    public String getCode() {
        return code;
    }

    public String getLocalName() {
        return localName;
    }

    public String getInternationalName() {
        return internationalName;
    }

    public String getFlag() {
        return flag;
    }

    public long getImageId() {
        return imageId;
    }

    public String getDialingCode() {
        return dialingCode;
    }

    public String getCurrencyIsoCode() {
        return currencyIsoCode;
    }

    public String getCapitalName() {
        return capitalName;
    }

    public boolean isActive() {
        return active;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setInternationalName(String internationalName) {
        this.internationalName = internationalName;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public void setDialingCode(String dialingCode) {
        this.dialingCode = dialingCode;
    }

    public void setCurrencyIsoCode(String currencyIsoCode) {
        this.currencyIsoCode = currencyIsoCode;
    }

    public void setCapitalName(String capitalName) {
        this.capitalName = capitalName;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
