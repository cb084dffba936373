/*
 * Pages Voucher records keyed by Long and converts them to VoucherModel objects. The repository
 * and parameter converter are passed to the common pagination base class. This subclass supplies
 * only the conversion hook and the default pagination parameter.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.Voucher;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ecommerce.pagination.IdDescVoucherPaginationParameter;
import org.mideto.ecommerce.pagination.VoucherFilter;
import org.mideto.ecommerce.pagination.VoucherPaginationParameter;
import org.mideto.ecommerce.pagination.VoucherPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationVoucherRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

public class PaginationVoucherService extends CommonPaginationService<
    VoucherModel,
    VoucherFilter,
    VoucherPaginationParameter,
    Long,
    Voucher
> {
    /**
     * The only field here; convertEntity is its only reader.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationVoucherService(
        PaginationVoucherRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        VoucherPaginationParameterConverter paginationParameterConverter
    ) {
        // Hands the voucher repository and parameter converter to the superclass, which keeps
        // them.
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    /**
     * Delegates the whole mapping to the converter's Voucher overload.
     */
    @Override
    protected VoucherModel convertEntity(Voucher entity) {
        return entityToModelConverter.toModel(entity);
    }

    /**
     * Creates a fresh IdDescVoucherPaginationParameter on every call instead of caching one.
     */
    @Override
    protected VoucherPaginationParameter defaultPaginationParameter() {
        return new IdDescVoucherPaginationParameter();
    }
}
