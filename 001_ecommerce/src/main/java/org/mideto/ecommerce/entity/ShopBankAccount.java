/*
 * JPA entity for a shop's bank account: bank id and code, branch, account number, owner name, QR
 * code image, display order and an enum status.
 */
package org.mideto.ecommerce.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.mideto.ecommerce.constant.EcommerceTableNames;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = EcommerceTableNames.TABLE_NAME_SHOP_BANK_ACCOUNT)
public class ShopBankAccount {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    @Column(name = "shop_id")
    private long shopId;

    /**
     * Both a bank id and a bank code are stored; nothing here keeps them consistent with the Bank
     * row.
     */
    @Column(name = "bank_id")
    private long bankId;

    @Column(name = "bank_code")
    private String bankCode;

    @Column(name = "bank_branch_of_account")
    private String bankBranchOfAccount;

    /**
     * The account number is a String, which keeps leading zeros that a numeric type would drop.
     */
    @Column(name = "account_number")
    private String accountNumber;

    @Column(name = "account_owner_name")
    private String accountOwnerName;

    @Column(name = "account_qr_code_image_id")
    private long accountQrCodeImageId;

    /**
     * An int sort key.
     */
    @Column(name = "display_order")
    private int displayOrder;

    /**
     * Stored by ShopBankAccountStatus constant name.
     */
    @Enumerated(EnumType.STRING)
    private ShopBankAccountStatus status;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;
}
