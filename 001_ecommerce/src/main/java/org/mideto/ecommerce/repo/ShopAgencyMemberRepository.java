/*
 * Deletes agency membership rows, either for one agency or for a batch of agencies in one call.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;

import java.util.Collection;

import org.mideto.ecommerce.entity.ShopAgencyMember;

public interface ShopAgencyMemberRepository
    extends EzyDatabaseRepository<Long, ShopAgencyMember> {

    void deleteByAgencyId(long agencyId);

    void deleteByAgencyIdIn(Collection<Long> agencyIds);
}
