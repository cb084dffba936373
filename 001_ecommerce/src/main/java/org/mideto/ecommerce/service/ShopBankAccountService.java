/*
 * Manages bank accounts attached to shops: it saves and updates them through the model/entity
 * converters and reads them back as models. The "default" lookups first resolve the first
 * activated shop from ShopRepository, then query that shop's activated accounts, so they return
 * nothing unless an activated shop exists. Single-row reads pass the repository result to toModel
 * without a null check.
 */
package org.mideto.ecommerce.service;

import java.util.Collections;
import java.util.List;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.Shop;
import org.mideto.ecommerce.entity.ShopBankAccount;
import org.mideto.ecommerce.model.SaveShopBankAccountModel;
import org.mideto.ecommerce.model.ShopBankAccountModel;
import org.mideto.ecommerce.repo.ShopBankAccountRepository;
import org.mideto.ecommerce.repo.ShopRepository;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

import static com.tvd12.ezyfox.io.EzyLists.newArrayList;

@AllArgsConstructor
public class ShopBankAccountService {
    private final ShopRepository shopRepository;
    private final ShopBankAccountRepository bankAccountRepository;
    private final EcommerceModelToEntityConverter modelToEntityConverter;
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public void addBankAccount(SaveShopBankAccountModel model) {
        ShopBankAccount shopBankAccount = modelToEntityConverter.toEntity(model);
        bankAccountRepository.save(shopBankAccount);
    }

    /**
     * Requires an existing account: ResourceNotFoundException is thrown when none matches the id,
     * and only after that check is the model merged in and saved.
     */
    public void updateBankAccount(long shopBankAccountId, SaveShopBankAccountModel model) {
        ShopBankAccount entity = bankAccountRepository.findById(shopBankAccountId);
        if (entity == null) {
            throw new ResourceNotFoundException("shopBankAccount");
        }
        modelToEntityConverter.mergeToEntity(model, entity);
        bankAccountRepository.save(entity);
    }

    public void deleteBankAccountById(long shopBankAccountId) {
        bankAccountRepository.delete(shopBankAccountId);
    }

    public ShopBankAccountModel getBankAccountById(long bankAccountId) {
        ShopBankAccount entity = bankAccountRepository.findById(bankAccountId);
        return entityToModelConverter.toModel(entity);
    }

    /**
     * Returns one activated account for the shop, chosen by the repository query whose name orders
     * by display order descending.
     */
    public ShopBankAccountModel getTopActivatedBankAccountByShopId(long shopId) {
        ShopBankAccount entity = bankAccountRepository.findTopActivatedBankAccountByShopIdOrderByDisplayOrderDesc(shopId);
        return entityToModelConverter.toModel(entity);
    }

    public ShopBankAccountModel getBankAccountByShopIdAndBankCode(long shopId, String bankCode) {
        ShopBankAccount entity = bankAccountRepository.findByShopIdAndBankCode(shopId, bankCode);
        return entityToModelConverter.toModel(entity);
    }

    /**
     * With no activated shop, an empty list is returned and no account query is made.
     */
    public List<ShopBankAccountModel> getDefaultBankAccounts() {
        Shop shop = shopRepository.findFirstActivatedShop();
        if (shop == null) {
            return Collections.emptyList();
        }
        return newArrayList(
            bankAccountRepository.findActivatedBankAccountsByShopId(shop.getId()),
            entityToModelConverter::toModel
        );
    }

    /**
     * Unlike getDefaultBankAccounts, a missing activated shop yields null here, so callers must
     * handle null as well as an unmatched bank id.
     */
    public ShopBankAccountModel getDefaultBankAccountByBankId(long bankId) {
        Shop shop = shopRepository.findFirstActivatedShop();
        if (shop == null) {
            return null;
        }
        ShopBankAccount bankAccount = bankAccountRepository
            .findActivatedBankAccountByShopIdAndBankId(shop.getId(), bankId);
        return entityToModelConverter.toModel(bankAccount);
    }

    /**
     * Returns the shop's accounts in the order of the repository query, which is named for
     * descending display order.
     */
    public List<ShopBankAccountModel> getBankAccountsByShopId(long shopId) {
        return newArrayList(
            bankAccountRepository.findByShopIdOrderByDisplayOrderDesc(shopId),
            entityToModelConverter::toModel
        );
    }
}
