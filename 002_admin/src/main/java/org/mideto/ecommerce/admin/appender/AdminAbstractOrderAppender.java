/*
 * Pages orders for an AdminDataAppender with a composite token of updatedAt plus id. Orders that
 * share one update time still page in a stable order. getValueList passes the token's time, id and
 * limit to an ascending repository query, and extractNewLastPageToken builds the next token from
 * the last order in the page. defaultPageToken starts from the earliest updatedAt the repository
 * reports. Subclasses choose the output type D.
 */
package org.mideto.ecommerce.admin.appender;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.Next;

import java.util.List;

import org.mideto.ecommerce.admin.repo.AdminOrderRepository;
import org.mideto.ecommerce.entity.Order;
import org.mideto.ezyplatform.admin.appender.AdminDataAppender;
import org.mideto.ezyplatform.admin.service.AdminSettingService;
import org.mideto.ezyplatform.pagination.LastUpdatedAtPageToken;
import org.mideto.ezyplatform.result.UpdatedAtValueResult;
import org.mideto.ezyplatform.time.ClockProxy;

public abstract class AdminAbstractOrderAppender<D>
    extends AdminDataAppender<
        Order,
        D,
        LastUpdatedAtPageToken
        > {
    private final ClockProxy clock;
    private final AdminOrderRepository orderRepository;

    public AdminAbstractOrderAppender(
        ClockProxy clock,
        ObjectMapper objectMapper,
        AdminSettingService settingService,
        AdminOrderRepository orderRepository
    ) {
        super(objectMapper, settingService);
        this.clock = clock;
        this.orderRepository = orderRepository;
    }

    @Override
    protected List<Order> getValueList(LastUpdatedAtPageToken pageToken) {
        // Unlike the Long-token appenders, the page size here comes from the token's own limit,
        // not a fixed 100.
        return orderRepository.findOrdersByUpdatedAtAndIdPaginationAsc(
            pageToken.getUpdatedAt(),
            pageToken.getIdNumber(),
            Next.limit(pageToken.getLimit())
        );
    }

    @Override
    protected LastUpdatedAtPageToken extractNewLastPageToken(
        List<Order> valueList,
        LastUpdatedAtPageToken currentLastPageToken
    ) {
        // The lambdas defer reading the last order, so EzyLists.last runs only if newLastPageToken
        // calls them. Passing the page size lets the token tell an empty page apart from a full
        // one.
        return currentLastPageToken.newLastPageToken(
            valueList.size(),
            () -> EzyLists.last(valueList).getUpdatedAt(),
            () -> EzyLists.last(valueList).getId()
        );
    }

    @Override
    protected LastUpdatedAtPageToken defaultPageToken() {
        // If the repository yields no updatedAt, for example when there are no orders yet, the
        // current clock time becomes the starting point.
        return LastUpdatedAtPageToken.defaultPageToken(
            clock.nowDateTimeIfNull(UpdatedAtValueResult.updatedAtOrNull(
                orderRepository.findFirstUpdatedAt()
            ))
        );
    }

    protected Class<LastUpdatedAtPageToken> pageTokenType() {
        return LastUpdatedAtPageToken.class;
    }
}
