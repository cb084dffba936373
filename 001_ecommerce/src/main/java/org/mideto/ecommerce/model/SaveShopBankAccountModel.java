/*
 * Bundles the values needed to save one bank account of a shop: bank reference, branch text,
 * account number and owner name, an image id for its QR code, a display position and a status. A
 * caller fills a builder obtained from builder() and calls build(), which copies all eight values
 * into a new model that then exposes them only through getters. No value is checked, so an account
 * never given a display order or image id carries 0 for it.
 */
package org.mideto.ecommerce.model;

import org.mideto.ecommerce.entity.ShopBankAccountStatus;

public class SaveShopBankAccountModel {

    private long shopId;
    private long bankId;
    private String bankBranchOfAccount;
    private String accountNumber;
    private String accountOwnerName;
    /**
     * Stored as a long id rather than the image itself; a value of 0 results both from never
     * calling the setter and from setting 0, and the two cases cannot be told apart here.
     */
    private long accountQrCodeImageId;
    /**
     * Kept as given; nothing here compares it with the orders of other accounts of the same shop,
     * so duplicate or negative values pass through.
     */
    private int displayOrder;
    private ShopBankAccountStatus status;

    /**
     * Package-private; argument order must line up with build(), where shopId, bankId and
     * accountQrCodeImageId are all longs and could be swapped without a compile error.
     */
    SaveShopBankAccountModel(
        long shopId,
        long bankId,
        String bankBranchOfAccount,
        String accountNumber,
        String accountOwnerName,
        long accountQrCodeImageId,
        int displayOrder,
        ShopBankAccountStatus status
    ) {
        this.shopId = shopId;
        this.bankId = bankId;
        this.bankBranchOfAccount = bankBranchOfAccount;
        this.accountNumber = accountNumber;
        this.accountOwnerName = accountOwnerName;
        this.accountQrCodeImageId = accountQrCodeImageId;
        this.displayOrder = displayOrder;
        this.status = status;
    }

    public static SaveShopBankAccountModelBuilder builder() {
        return new SaveShopBankAccountModelBuilder();
    }

    public long getShopId() {
        return shopId;
    }

    public long getBankId() {
        return bankId;
    }

    public String getBankBranchOfAccount() {
        return bankBranchOfAccount;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountOwnerName() {
        return accountOwnerName;
    }

    public long getAccountQrCodeImageId() {
        return accountQrCodeImageId;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public ShopBankAccountStatus getStatus() {
        return status;
    }

    public static class SaveShopBankAccountModelBuilder {

        private long shopId;
        private long bankId;
        private String bankBranchOfAccount;
        private String accountNumber;
        private String accountOwnerName;
        private long accountQrCodeImageId;
        private int displayOrder;
        private ShopBankAccountStatus status;

        SaveShopBankAccountModelBuilder() {}

        public SaveShopBankAccountModelBuilder shopId(long shopId) {
            this.shopId = shopId;
            return this;
        }

        public SaveShopBankAccountModelBuilder bankId(long bankId) {
            this.bankId = bankId;
            return this;
        }

        public SaveShopBankAccountModelBuilder bankBranchOfAccount(
            String bankBranchOfAccount
        ) {
            this.bankBranchOfAccount = bankBranchOfAccount;
            return this;
        }

        public SaveShopBankAccountModelBuilder accountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
            return this;
        }

        public SaveShopBankAccountModelBuilder accountOwnerName(
            String accountOwnerName
        ) {
            this.accountOwnerName = accountOwnerName;
            return this;
        }

        public SaveShopBankAccountModelBuilder accountQrCodeImageId(
            long accountQrCodeImageId
        ) {
            this.accountQrCodeImageId = accountQrCodeImageId;
            return this;
        }

        public SaveShopBankAccountModelBuilder displayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
            return this;
        }

        public SaveShopBankAccountModelBuilder status(ShopBankAccountStatus status) {
            this.status = status;
            return this;
        }

        /**
         * Each call returns a new, independent model, so one builder can produce several accounts
         * that differ only in the setters called between builds.
         */
        public SaveShopBankAccountModel build() {
            return new SaveShopBankAccountModel(
                shopId,
                bankId,
                bankBranchOfAccount,
                accountNumber,
                accountOwnerName,
                accountQrCodeImageId,
                displayOrder,
                status
            );
        }

        /**
         * Prints the pending builder values in order, including the account number and owner name
         * exactly as set.
         */
        @Override
        public String toString() {
            return "SaveShopBankAccountModel.SaveShopBankAccountModelBuilder(shopId=" +
                shopId +
                ", bankId=" + bankId +
                ", bankBranchOfAccount=" + bankBranchOfAccount +
                ", accountNumber=" + accountNumber +
                ", accountOwnerName=" + accountOwnerName +
                ", accountQrCodeImageId=" + accountQrCodeImageId +
                ", displayOrder=" + displayOrder +
                ", status=" + status +
                ")";
        }
    }
}
