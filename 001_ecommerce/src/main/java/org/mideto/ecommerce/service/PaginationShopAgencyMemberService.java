/*
 * Pages ShopAgencyMember records and returns them as ShopAgencyMemberModel objects. The repository
 * and parameter converter go to the common pagination base class, and this subclass fills in the
 * entity-to-model step and the default pagination parameter.
 */
package org.mideto.ecommerce.service;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.ShopAgencyMember;
import org.mideto.ecommerce.model.ShopAgencyMemberModel;
import org.mideto.ecommerce.pagination.IdDescShopAgencyMemberPaginationParameter;
import org.mideto.ecommerce.pagination.ShopAgencyMemberFilter;
import org.mideto.ecommerce.pagination.ShopAgencyMemberPaginationParameter;
import org.mideto.ecommerce.pagination.ShopAgencyMemberPaginationParameterConverter;
import org.mideto.ecommerce.repo.PaginationShopAgencyMemberRepository;
import org.mideto.ezyplatform.service.CommonPaginationService;

/**
 * Members are keyed by Long, as the fourth type argument shows.
 */
public class PaginationShopAgencyMemberService extends CommonPaginationService<
    ShopAgencyMemberModel,
    ShopAgencyMemberFilter,
    ShopAgencyMemberPaginationParameter,
    Long,
    ShopAgencyMember
> {
    /**
     * Shared converter used by convertEntity; this is the only state the subclass keeps itself.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public PaginationShopAgencyMemberService(
        PaginationShopAgencyMemberRepository repository,
        EcommerceEntityToModelConverter entityToModelConverter,
        ShopAgencyMemberPaginationParameterConverter paginationParameterConverter
    ) {
        // The repository and parameter converter must match the ShopAgencyMember types declared
        // above, or this call does not compile.
        super(repository, paginationParameterConverter);
        this.entityToModelConverter = entityToModelConverter;
    }

    /**
     * The mapping is done entirely by the converter's ShopAgencyMember overload, with no extra
     * fields set here.
     */
    @Override
    protected ShopAgencyMemberModel convertEntity(ShopAgencyMember entity) {
        return entityToModelConverter.toModel(entity);
    }

    /**
     * Returns a fresh IdDescShopAgencyMemberPaginationParameter each time, so the default is never
     * a shared mutable object.
     */
    @Override
    protected ShopAgencyMemberPaginationParameter defaultPaginationParameter() {
        return new IdDescShopAgencyMemberPaginationParameter();
    }
}
