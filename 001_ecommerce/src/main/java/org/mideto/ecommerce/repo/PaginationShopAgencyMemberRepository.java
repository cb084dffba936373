/*
 * Shop agency members keyed by Long are paged through the shared base with their own filter and
 * pagination-parameter types, and getEntityType names ShopAgencyMember.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.ShopAgencyMember;
import org.mideto.ecommerce.pagination.ShopAgencyMemberFilter;
import org.mideto.ecommerce.pagination.ShopAgencyMemberPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationShopAgencyMemberRepository
    extends CommonPaginationRepository<
        ShopAgencyMemberFilter,
        ShopAgencyMemberPaginationParameter,
        Long,
        ShopAgencyMember> {

    @Override
    protected Class<ShopAgencyMember> getEntityType() {
        return ShopAgencyMember.class;
    }
}
