/*
 * Read-only view of a bank account: its numeric id, bank code and account number.
 */
package org.mideto.ecommerce.model;

public interface IShopBankAccountModel {
    long getId();

    String getBankBinCode();

    String getAccountNumber();
}
