/*
 * Adds an agency membership only when no row with the same agency, member type and member id
 * exists. The check and the insert run inside one JPA transaction on an EntityManager of their
 * own. In both cases the caller's entity ends up carrying the id of the stored row.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.jpa.repository.EzyJpaRepository;
import com.tvd12.ezyfox.io.EzyLists;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

import org.mideto.ecommerce.entity.ShopAgencyMember;

public class ShopAgencyMemberTransactionalRepository
    extends EzyJpaRepository<Long, ShopAgencyMember> {

    public void addAgencyMemberIfNotExists(ShopAgencyMember entity) {
        // A new EntityManager is created for each call, and the finally block closes it whether
        // the work commits, rolls back or throws.
        EntityManager entityManager = databaseContext.createEntityManager();
        try {
            EntityTransaction transaction = entityManager.getTransaction();
            transaction.begin();
            try {
                List<ShopAgencyMember> products = entityManager.createQuery(
                    "SELECT e FROM ShopAgencyMember e " +
                        "WHERE e.agencyId = ?0 " +
                        "AND e.memberType = ?1 " +
                        "AND e.memberId = ?2"
                )
                    .setParameter(0, entity.getAgencyId())
                    .setParameter(1, entity.getMemberType())
                    .setParameter(2, entity.getMemberId())
                    .setMaxResults(1)
                    .getResultList();
                // setMaxResults(1) limits the check to one row. When a match exists only its id is
                // copied, so none of the caller's other values are written.
                ShopAgencyMember existedEntity = EzyLists.first(products);
                if (existedEntity != null) {
                    entity.setId(existedEntity.getId());
                } else {
                    // merge returns a managed copy instead of attaching the argument. That is why
                    // the id is read from savedEntity after the flush and copied onto the caller's
                    // entity.
                    ShopAgencyMember savedEntity = entityManager.merge(entity);
                    entityManager.flush();
                    entity.setId(savedEntity.getId());
                }
                transaction.commit();
            } catch (Exception e) {
                // Any failure rolls back the whole check-and-insert. Rethrowing a plain Exception
                // compiles because the try body can throw only unchecked exceptions.
                transaction.rollback();
                throw e;
            }
        } finally {
            entityManager.close();
        }
    }

    @Override
    protected Class<ShopAgencyMember> getEntityType() {
        return ShopAgencyMember.class;
    }
}
