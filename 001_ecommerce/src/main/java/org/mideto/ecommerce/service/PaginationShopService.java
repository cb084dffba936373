/*
 * Pages Shop records keyed by Long and converts them to ShopModel objects. It does this through
 * the common pagination base class plus two overridden hooks: conversion and the default
 * pagination parameter.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.Shop;
import org.mideto.ecommerce.model.ShopModel;
import org.mideto.ecommerce.pagination.IdDescShopPaginationParameter;
import org.mideto.ecommerce.pagination.ShopFilter;
import org.mideto.ecommerce.pagination.ShopPaginationParameter;
import org.mideto.ecommerce.pagination.ShopPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationShopRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

public class PaginationShopService extends CommonPaginationService<
    ShopModel,
    ShopFilter,
    ShopPaginationParameter,
    Long,
    Shop
> {
    /**
     * Used only by convertEntity.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationShopService(
        PaginationShopRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        ShopPaginationParameterConverter paginationParameterConverter
    ) {
        // Passes the shop repository and parameter converter up; this class keeps neither.
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    /**
     * The shared converter's Shop overload produces the whole model; nothing is added here.
     */
    @Override
    protected ShopModel convertEntity(Shop entity) {
        return entityToModelConverter.toModel(entity);
    }

    /**
     * Returns a new IdDescShopPaginationParameter each time rather than a cached one.
     */
    @Override
    protected ShopPaginationParameter defaultPaginationParameter() {
        return new IdDescShopPaginationParameter();
    }
}
