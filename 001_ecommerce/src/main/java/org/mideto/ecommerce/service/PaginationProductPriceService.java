/*
 * Pages through product prices on the shared pagination base, which gets the repository and the
 * parameter converter. Unlike most sibling services, the default ordering here is named for price
 * rather than id alone.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.ProductPrice;

import org.mideto.ecommerce.model.ProductPriceModel;
import org.mideto.ecommerce.pagination.PriceAscIdAscProductPricePaginationParameter;
import org.mideto.ecommerce.pagination.ProductPriceFilter;
import org.mideto.ecommerce.pagination.ProductPricePaginationParameter;
import org.mideto.ecommerce.pagination.ProductPricePaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationProductPriceRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

/**
 * Generic arguments bind the price model, filter and parameter types to a Long id and the
 * ProductPrice entity.
 */
public class PaginationProductPriceService extends CommonPaginationService<
    ProductPriceModel,
    ProductPriceFilter,
    ProductPricePaginationParameter,
    Long,
    ProductPrice
> {
    /**
     * Converter set once in the constructor and used only for row mapping.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationProductPriceService(
        PaginationProductPriceRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        ProductPricePaginationParameterConverter paginationParameterConverter
    ) {
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    @Override
    protected ProductPriceModel convertEntity(ProductPrice entity) {
        // Maps each ProductPrice through the converter's matching overload.
        return entityToModelConverter.toModel(entity);
    }

    @Override
    protected ProductPricePaginationParameter defaultPaginationParameter() {
        // Returns a new parameter named for ascending price, then ascending id, so equal prices
        // still page in a fixed order.
        return new PriceAscIdAscProductPricePaginationParameter();
    }
}
