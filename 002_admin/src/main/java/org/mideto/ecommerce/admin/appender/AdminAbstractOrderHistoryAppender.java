/*
 * Pages order history rows by ascending Long id for an AdminDataAppender, and adds a lookup of an
 * order's earlier status for subclasses. getValueList fetches 100 rows per call from the token id,
 * and extractNewLastPageToken advances the token to the last row's id. defaultPageToken seeds the
 * token from the repository's last id, or 0 when there is none.
 */
package org.mideto.ecommerce.admin.appender;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.Next;

import java.util.List;

import org.mideto.ecommerce.admin.repo.AdminOrderHistoryRepository;
import org.mideto.ecommerce.entity.OrderHistory;
import org.mideto.ezyplatform.admin.appender.AdminDataAppender;
import org.mideto.ezyplatform.admin.service.AdminSettingService;
import org.mideto.ezyplatform.result.IdResult;
import org.mideto.ezyplatform.result.StatusResult;

public abstract class AdminAbstractOrderHistoryAppender<D>
    extends AdminDataAppender<
        OrderHistory,
        D,
        Long
        > {

    private final AdminOrderHistoryRepository orderHistoryRepository;

    public AdminAbstractOrderHistoryAppender(
        ObjectMapper objectMapper,
        AdminSettingService settingService,
        AdminOrderHistoryRepository orderHistoryRepository
    ) {
        super(objectMapper, settingService);
        this.orderHistoryRepository = orderHistoryRepository;
    }

    @Override
    protected List<OrderHistory> getValueList(Long pageToken) {
        return orderHistoryRepository.findByIdGt(pageToken, Next.limit(100));
    }

    /**
     * Gives subclasses the status an order had before a given history row: the query looks at rows
     * of the same order with a smaller id, newest first. Example: with rows 5, 8 and 12 for order
     * 7, orderHistoryId 12 yields the status on row 8, while row 5 has nothing before it and null
     * is returned.
     */
    protected String getPreviousOrderStatusByOrderHistoryIdLtAndOrderId(
        long orderHistoryId,
        long orderId
    ) {
        StatusResult result = orderHistoryRepository
            .findOrderStatusByIdLtAndOrderIdOrderByIdDesc(orderHistoryId, orderId);
        return result != null ? result.getStatus() : null;
    }

    @Override
    protected Long extractNewLastPageToken(
        List<OrderHistory> valueList,
        Long currentLastPageToken
    ) {
        // An empty page keeps the current token, so paging resumes from the same id on the next
        // call.
        return valueList.isEmpty()
            ? currentLastPageToken
            : EzyLists.last(valueList).getId();
    }

    @Override
    protected Long defaultPageToken() {
        IdResult result = orderHistoryRepository.findLastId();
        // With no history rows, the token starts at 0L.
        return result != null ? result.getId() : 0L;
    }

    protected Class<Long> pageTokenType() {
        return Long.class;
    }
}
