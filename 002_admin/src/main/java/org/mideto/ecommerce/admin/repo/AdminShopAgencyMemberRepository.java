/*
 * Admin-side repository for ShopAgencyMember records keyed by Long, joining the shared
 * ShopAgencyMemberRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.ShopAgencyMember;
import org.mideto.ecommerce.repo.ShopAgencyMemberRepository;

@EzyRepository
public interface AdminShopAgencyMemberRepository
        extends ShopAgencyMemberRepository, EzyDatabaseRepository<Long, ShopAgencyMember> {}
