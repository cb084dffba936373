/*
 * Paged bank repository: the generic base is typed with the bank filter, pagination parameter and
 * Long id, and getEntityType reports Bank.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.Bank;
import org.mideto.ecommerce.pagination.BankFilter;
import org.mideto.ecommerce.pagination.BankPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationBankRepository
    extends CommonPaginationRepository<BankFilter, BankPaginationParameter, Long, Bank> {
    @Override
    protected Class<Bank> getEntityType() {
        return Bank.class;
    }
}
