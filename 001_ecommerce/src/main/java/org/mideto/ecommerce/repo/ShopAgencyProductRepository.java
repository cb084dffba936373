/*
 * Links shop agencies to products. It removes one or several links for an agency and checks a
 * single agency-product link. It also lists the agencies attached to a product as id, code and
 * displayName projections, optionally limited to one agency type, newest agency ids first.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.ShopAgencyProduct;
import org.mideto.ecommerce.result.ShopAgencyNameResult;

public interface ShopAgencyProductRepository
    extends EzyDatabaseRepository<Long, ShopAgencyProduct> {

    void deleteByAgencyIdAndProductId(
        long agencyId,
        long productId
    );

    void deleteByAgencyIdAndProductIdIn(
        long agencyId,
        Collection<Long> productIds
    );

    ShopAgencyProduct findByAgencyIdAndProductId(
        long agencyId,
        long productId
    );

    @EzyQuery(
        "SELECT e.id, e.code, e.displayName FROM ShopAgency e " +
            "INNER JOIN ShopAgencyProduct p " +
            "ON e.id = p.agencyId " +
            "WHERE p.productId = ?0 " +
            "ORDER BY e.id DESC"
    )
    List<ShopAgencyNameResult> findShopAgencyNamesByProductIdOrderByIdDesc(
        long productId,
        Next next
    );

    /**
     * ?0 is the agency type and ?1 the product id, in argument order. The inner join keeps only
     * agencies that have a link row for that product.
     */
    @EzyQuery(
        "SELECT e.id, e.code, e.displayName FROM ShopAgency e " +
            "INNER JOIN ShopAgencyProduct p " +
            "ON e.id = p.agencyId " +
            "WHERE e.type = ?0 " +
            "AND p.productId = ?1 " +
            "ORDER BY e.id DESC"
    )
    List<ShopAgencyNameResult>
    findShopAgencyNamesByTypeAndProductIdOrderByIdDesc(
        String type,
        long productId,
        Next next
    );
}
