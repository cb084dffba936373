/*
 * Serves paged lists of product tags by fitting tag-specific pieces into the platform's generic
 * pagination service. The repository and the parameter converter go to the parent constructor.
 * Each loaded ProductTag is turned into a model by the shared entity-to-model converter, and an
 * IdDescProductTagPaginationParameter is supplied as the default parameter.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.ProductTag;

import org.mideto.ecommerce.model.ProductTagModel;
import org.mideto.ecommerce.pagination.IdDescProductTagPaginationParameter;
import org.mideto.ecommerce.pagination.ProductTagFilter;
import org.mideto.ecommerce.pagination.ProductTagPaginationParameter;
import org.mideto.ecommerce.pagination.ProductTagPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationProductTagRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

public class PaginationProductTagService extends CommonPaginationService<
    ProductTagModel,
    ProductTagFilter,
    ProductTagPaginationParameter,
    Long,
    ProductTag
> {
    /**
     * Shared converter used only by convertEntity.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationProductTagService(
        PaginationProductTagRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        ProductTagPaginationParameterConverter paginationParameterConverter
    ) {
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    @Override
    protected ProductTagModel convertEntity(ProductTag entity) {
        // Any null handling is left to the converter.
        return entityToModelConverter.toModel(entity);
    }

    @Override
    protected ProductTagPaginationParameter defaultPaginationParameter() {
        return new IdDescProductTagPaginationParameter();
    }
}
