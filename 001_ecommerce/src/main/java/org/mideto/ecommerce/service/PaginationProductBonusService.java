/*
 * Pages through product bonuses using the shared pagination base class, which gets the repository
 * and the pagination parameter converter. The subclass supplies the conversion from each entity to
 * its model and a default parameter named for id-descending order.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.ProductBonus;
import org.mideto.ecommerce.model.ProductBonusModel;
import org.mideto.ecommerce.pagination.IdDescProductBonusPaginationParameter;
import org.mideto.ecommerce.pagination.ProductBonusFilter;
import org.mideto.ecommerce.pagination.ProductBonusPaginationParameter;
import org.mideto.ecommerce.pagination.ProductBonusPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationProductBonusRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

/**
 * Generic arguments bind the bonus model, filter and parameter types to a Long id and the
 * ProductBonus entity.
 */
public class PaginationProductBonusService extends CommonPaginationService<
    ProductBonusModel,
    ProductBonusFilter,
    ProductBonusPaginationParameter,
    Long,
    ProductBonus
> {
    /**
     * Shared converter, set once after super and used only to map rows.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationProductBonusService(
        PaginationProductBonusRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        ProductBonusPaginationParameterConverter paginationParameterConverter
    ) {
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    @Override
    protected ProductBonusModel convertEntity(ProductBonus entity) {
        // Picks the converter overload for ProductBonus.
        return entityToModelConverter.toModel(entity);
    }

    @Override
    protected ProductBonusPaginationParameter defaultPaginationParameter() {
        // Creates a new default parameter on each call, so no instance is shared.
        return new IdDescProductBonusPaginationParameter();
    }
}
