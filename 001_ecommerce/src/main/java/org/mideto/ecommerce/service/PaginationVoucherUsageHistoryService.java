/*
 * Pages VoucherUsageHistory records keyed by Long and turns them into VoucherUsageHistoryModel
 * objects. The common pagination base class receives the repository and parameter converter. This
 * subclass overrides two hooks: how one history entity is converted, and which pagination
 * parameter applies when none is supplied.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.VoucherUsageHistory;
import org.mideto.ecommerce.model.VoucherUsageHistoryModel;
import org.mideto.ecommerce.pagination.IdDescVoucherUsageHistoryPaginationParameter;
import org.mideto.ecommerce.pagination.VoucherUsageHistoryFilter;
import org.mideto.ecommerce.pagination.VoucherUsageHistoryPaginationParameter;
import org.mideto.ecommerce.pagination.VoucherUsageHistoryPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationVoucherUsageHistoryRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

public class PaginationVoucherUsageHistoryService extends CommonPaginationService<
    VoucherUsageHistoryModel,
    VoucherUsageHistoryFilter,
    VoucherUsageHistoryPaginationParameter,
    Long,
    VoucherUsageHistory
> {
    /**
     * Converter used only in convertEntity; this class keeps no other state.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationVoucherUsageHistoryService(
        PaginationVoucherUsageHistoryRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        VoucherUsageHistoryPaginationParameterConverter paginationParameterConverter
    ) {
        // The superclass must be initialised before any field assignment, so the converter is
        // stored after this call.
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    /**
     * The converter's VoucherUsageHistory overload builds the model; what happens with a null
     * entity depends on that converter.
     */
    @Override
    protected VoucherUsageHistoryModel convertEntity(VoucherUsageHistory entity) {
        return entityToModelConverter.toModel(entity);
    }

    /**
     * Returns a new IdDescVoucherUsageHistoryPaginationParameter on every call, so the default
     * object is never shared or mutated across requests.
     */
    @Override
    protected VoucherUsageHistoryPaginationParameter defaultPaginationParameter() {
        return new IdDescVoucherUsageHistoryPaginationParameter();
    }
}
