/*
 * Reads delivery order history rows in id order for an AdminDataAppender, and leaves the output
 * type D and the record building to subclasses. The page token is a plain Long row id.
 * getValueList fetches a page of 100 rows using that id, and extractNewLastPageToken moves the
 * token to the id of the last row returned. defaultPageToken seeds the token from the repository's
 * last id.
 */
package org.mideto.ecommerce.admin.appender;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.Next;

import java.util.List;

import org.mideto.ecommerce.admin.repo.AdminDeliveryOrderHistoryRepository;
import org.mideto.ecommerce.entity.DeliveryOrderHistory;
import org.mideto.ezyplatform.admin.appender.AdminDataAppender;
import org.mideto.ezyplatform.admin.service.AdminSettingService;
import org.mideto.ezyplatform.result.IdResult;

public abstract class AdminAbstractDeliveryOrderHistoryAppender<D>
    extends AdminDataAppender<
        DeliveryOrderHistory,
        D,
        Long
        > {

    private final AdminDeliveryOrderHistoryRepository deliveryOrderHistoryRepository;

    public AdminAbstractDeliveryOrderHistoryAppender(
        ObjectMapper objectMapper,
        AdminSettingService settingService,
        AdminDeliveryOrderHistoryRepository deliveryOrderHistoryRepository
    ) {
        super(objectMapper, settingService);
        this.deliveryOrderHistoryRepository = deliveryOrderHistoryRepository;
    }

    @Override
    protected List<DeliveryOrderHistory> getValueList(Long pageToken) {
        // The page size is fixed at 100 here, because a Long token carries no limit of its own.
        return deliveryOrderHistoryRepository.findByIdGt(pageToken, Next.limit(100));
    }

    @Override
    protected Long extractNewLastPageToken(
        List<DeliveryOrderHistory> valueList,
        Long currentLastPageToken
    ) {
        // An empty page keeps the old token, so the next call asks from the same id again instead
        // of resetting.
        return valueList.isEmpty()
            ? currentLastPageToken
            : EzyLists.last(valueList).getId();
    }

    @Override
    protected Long defaultPageToken() {
        IdResult result = deliveryOrderHistoryRepository.findLastId();
        // When no row is found, the token starts at 0L.
        return result != null ? result.getId() : 0L;
    }

    protected Class<Long> pageTokenType() {
        return Long.class;
    }
}
