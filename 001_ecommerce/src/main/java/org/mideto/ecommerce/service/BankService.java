/*
 * Manages banks: create, full update, status-only update, delete, and lookups by id, code, bin
 * code and id collection. It also gives name-sorted listings of all banks or of those with a given
 * status string. Both update paths load the bank first and throw ResourceNotFoundException("bank")
 * when it is missing. They then merge the input into the loaded entity and save it, so the entity
 * keeps its id.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.Bank;
import org.mideto.ecommerce.entity.BankStatus;
import org.mideto.ecommerce.model.BankModel;
import org.mideto.ecommerce.model.SaveBankModel;
import org.mideto.ecommerce.repo.BankRepository;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

@AllArgsConstructor
public class BankService {

    private final BankRepository bankRepository;

    private final EcommerceModelToEntityConverter modelToEntityConverter;

    private final EcommerceEntityToModelConverter entityToModelConverter;

    public long addBank(SaveBankModel model) {

        Bank entity = modelToEntityConverter.toEntity(model);

        bankRepository.save(entity);

        return entity.getId();
    }

    public void updateBank(long bankId, SaveBankModel model) {

        Bank entity = getBankEntityByIdOrThrow(
            bankId
        );

        modelToEntityConverter.mergeToEntity(model, entity);

        bankRepository.save(entity);
    }

    public void updateBankStatus(long bankId, String status) {

        Bank entity = getBankEntityByIdOrThrow(
            bankId
        );

        // A separate mergeToEntity overload applies only the status string, leaving the bank's
        // other fields as stored.
        modelToEntityConverter.mergeToEntity(status, entity);

        bankRepository.save(entity);
    }

    public void deleteBankById(long bankId) {
        // Deletes by id directly, without the existence check that the update methods perform.
        bankRepository.delete(bankId);
    }

    public List<BankModel> getAllBanksSortByName() {

        return EzyLists.newArrayList(
            bankRepository.findAllOrderByNameAsc(),
            entityToModelConverter::toModel
        );
    }

    public List<BankModel> getActivatedBankSortByName() {

        // The enum's toString text is what gets compared with stored status values, so stored
        // statuses must use that exact text.
        return getBanksByStatusSortByName(BankStatus.ACTIVATED.toString());
    }

    public List<BankModel> getBanksByStatusSortByName(String status) {

        return EzyLists.newArrayList(
            bankRepository.findByStatusOrderByNameAsc(status),
            entityToModelConverter::toModel
        );
    }

    public BankModel getBankById(long bankId) {
        return entityToModelConverter.toModel(
            bankRepository.findById(bankId)
        );
    }

    public BankModel getBankByCode(String code) {
        return entityToModelConverter.toModel(
            bankRepository.findByField("code", code)
        );
    }

    public BankModel getBankByBinCode(String code) {
        // Matches the binCode field, not the code field used by getBankByCode, although both
        // parameters are named code.
        return entityToModelConverter.toModel(
            bankRepository.findByField("binCode", code)
        );
    }

    public Map<Long, BankModel> getBankByIs(
        Collection<Long> bankIds
    ) {
        // An empty collection returns an immutable empty map without a query. Collectors.toMap
        // would throw if the repository returned two banks with the same id.
        if (bankIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return bankRepository.findListByIds(bankIds)
            .stream()
            .collect(Collectors.toMap(
                Bank::getId,
                entityToModelConverter::toModel
            ));
    }

    public long countAllBanks() {
        return bankRepository.count();
    }

    private Bank getBankEntityByIdOrThrow(long bankId) {
        Bank entity = bankRepository.findById(bankId);
        if (entity == null) {
            throw new ResourceNotFoundException("bank");
        }
        return entity;
    }
}
