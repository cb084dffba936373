/*
 * Reads and maintains delivery service settings keyed by a service code. It returns the client key
 * for one code, the settings for several codes, and the activated services as id, code and name
 * rows. It also deletes settings by code and counts them by status.
 */
package org.mideto.ecommerce.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.entity.DeliveryServiceSetting;
import org.mideto.ecommerce.entity.DeliveryServiceSettingStatus;
import org.mideto.ecommerce.result.DeliveryServiceCodeNameResult;

public interface DeliveryServiceSettingRepository
    extends EzyDatabaseRepository<Long, DeliveryServiceSetting> {

    void deleteByCode(String code);

    /**
     * Projects only the clientKey column, so the key is read without loading the whole setting.
     */
    @EzyQuery(
        "SELECT e.clientKey FROM DeliveryServiceSetting e "
            + "WHERE e.code = ?0"
    )
    String findClientKeyByCode(String code);

    List<DeliveryServiceSetting> findByCodeIn(Collection<String> codes);

    /**
     * The ACTIVATED filter is a literal in the query, whereas countByStatus takes the status as an
     * argument.
     */
    @EzyQuery(
        "SELECT e.id, e.code, e.name "
            + "FROM DeliveryServiceSetting e "
            + "WHERE e.status = 'ACTIVATED'"
    )
    List<DeliveryServiceCodeNameResult> findActivatedDeliveryServiceCodeNames();

    long countByStatus(DeliveryServiceSettingStatus deliveryServiceSettingStatus);
}
