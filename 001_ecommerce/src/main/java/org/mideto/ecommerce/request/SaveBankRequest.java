/*
 * Input for saving a bank record: codes, name, address, URL, two image references and a status.
 */
package org.mideto.ecommerce.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips JSON properties that have no matching field instead of failing, so extra keys from
 * a client do not break binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SaveBankRequest {
    /**
     * bankCode and bankBinCode are separate strings, and this class does not relate them.
     */
    private String bankCode;
    private String bankBinCode;
    private String bankName;
    private String bankAddress;
    private String bankUrl;
    /**
     * The logo and banner are numbers, not image data or URLs, and they read as 0 when absent.
     */
    private long bankLogoImage;
    private long bankBannerImage;
    /**
     * Status is free text here, not an enum.
     */
    private String status;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankBinCode() {
        return bankBinCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public String getBankUrl() {
        return bankUrl;
    }

    public long getBankLogoImage() {
        return bankLogoImage;
    }

    public long getBankBannerImage() {
        return bankBannerImage;
    }

    public String getStatus() {
        return status;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankBinCode(String bankBinCode) {
        this.bankBinCode = bankBinCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setBankUrl(String bankUrl) {
        this.bankUrl = bankUrl;
    }

    public void setBankLogoImage(long bankLogoImage) {
        this.bankLogoImage = bankLogoImage;
    }

    public void setBankBannerImage(long bankBannerImage) {
        this.bankBannerImage = bankBannerImage;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
