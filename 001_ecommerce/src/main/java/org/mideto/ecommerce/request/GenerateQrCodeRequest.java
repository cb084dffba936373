/*
 * Input for producing a QR code from a bank id, a bank account, an amount and a message.
 */
package org.mideto.ecommerce.request;

public class GenerateQrCodeRequest {

    private long bankId;
    private String bankAccount;
    /**
     * The amount is text, not a number, so it passes on exactly as received, with no parsing or
     * rounding here.
     */
    private String amount;
    private String message;

    public long getBankId() {
        return bankId;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
