/*
 * Pages VoucherTarget records keyed by Long and exposes them as VoucherTargetModel objects. The
 * common pagination base class receives the repository and parameter converter. This subclass
 * contributes the entity-to-model step and the default pagination parameter.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.VoucherTarget;
import org.mideto.ecommerce.model.VoucherTargetModel;
import org.mideto.ecommerce.pagination.IdDescVoucherTargetPaginationParameter;
import org.mideto.ecommerce.pagination.VoucherTargetFilter;
import org.mideto.ecommerce.pagination.VoucherTargetPaginationParameter;
import org.mideto.ecommerce.pagination.VoucherTargetPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationVoucherTargetRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

public class PaginationVoucherTargetService extends CommonPaginationService<
    VoucherTargetModel,
    VoucherTargetFilter,
    VoucherTargetPaginationParameter,
    Long,
    VoucherTarget
> {
    /**
     * Kept for convertEntity only; the repository and parameter converter are not stored in this
     * class.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationVoucherTargetService(
        PaginationVoucherTargetRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        VoucherTargetPaginationParameterConverter paginationParameterConverter
    ) {
        // The repository and converter passed here must match the VoucherTarget generic arguments,
        // which the compiler enforces.
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    /**
     * All mapping is done by the converter's VoucherTarget overload, with nothing adjusted here.
     */
    @Override
    protected VoucherTargetModel convertEntity(VoucherTarget entity) {
        return entityToModelConverter.toModel(entity);
    }

    /**
     * Each call returns a new IdDescVoucherTargetPaginationParameter, so callers never share a
     * default parameter object.
     */
    @Override
    protected VoucherTargetPaginationParameter defaultPaginationParameter() {
        return new IdDescVoucherTargetPaginationParameter();
    }
}
