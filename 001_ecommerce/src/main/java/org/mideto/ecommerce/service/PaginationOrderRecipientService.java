/*
 * Pages through order recipients with the shared pagination base, to which the constructor passes
 * the repository and the parameter converter. This subclass adds the conversion from each entity
 * to its model and a default parameter named for id-descending order.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.OrderRecipient;
import org.mideto.ecommerce.model.OrderRecipientModel;
import org.mideto.ecommerce.pagination.IdDescOrderRecipientPaginationParameter;
import org.mideto.ecommerce.pagination.OrderRecipientFilter;
import org.mideto.ecommerce.pagination.OrderRecipientPaginationParameter;
import org.mideto.ecommerce.pagination.OrderRecipientPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationOrderRecipientRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

/**
 * Generic arguments align the recipient model, filter and parameter types with a Long id and the
 * OrderRecipient entity.
 */
public class PaginationOrderRecipientService extends CommonPaginationService<
    OrderRecipientModel,
    OrderRecipientFilter,
    OrderRecipientPaginationParameter,
    Long,
    OrderRecipient
> {
    /**
     * Converter kept for convertEntity; it is final and set only in the constructor.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationOrderRecipientService(
        PaginationOrderRecipientRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        OrderRecipientPaginationParameterConverter paginationParameterConverter
    ) {
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    @Override
    protected OrderRecipientModel convertEntity(OrderRecipient entity) {
        // Uses the converter overload for OrderRecipient, keeping that mapping in one shared
        // place.
        return entityToModelConverter.toModel(entity);
    }

    @Override
    protected OrderRecipientPaginationParameter defaultPaginationParameter() {
        // Builds a fresh parameter per call, so no instance is shared between calls.
        return new IdDescOrderRecipientPaginationParameter();
    }
}
