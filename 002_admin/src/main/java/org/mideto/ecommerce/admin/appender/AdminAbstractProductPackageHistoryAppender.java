/*
 * Reads product package history rows in ascending id order for an AdminDataAppender, and leaves
 * the output type D to subclasses. The page token is a Long row id. getValueList fetches 100 rows
 * per call from it, and extractNewLastPageToken moves the token to the last returned row's id.
 * defaultPageToken starts from the repository's last id.
 */
package org.mideto.ecommerce.admin.appender;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.Next;

import java.util.List;

import org.mideto.ecommerce.admin.repo.AdminProductPackageHistoryRepository;
import org.mideto.ecommerce.entity.ProductPackageHistory;
import org.mideto.ezyplatform.admin.appender.AdminDataAppender;
import org.mideto.ezyplatform.admin.service.AdminSettingService;
import org.mideto.ezyplatform.result.IdResult;

public abstract class AdminAbstractProductPackageHistoryAppender<D>
    extends AdminDataAppender<
        ProductPackageHistory,
        D,
        Long
        > {

    private final AdminProductPackageHistoryRepository productPackageHistoryRepository;

    public AdminAbstractProductPackageHistoryAppender(
        ObjectMapper objectMapper,
        AdminSettingService settingService,
        AdminProductPackageHistoryRepository productPackageHistoryRepository
    ) {
        super(objectMapper, settingService);
        this.productPackageHistoryRepository = productPackageHistoryRepository;
    }

    @Override
    protected List<ProductPackageHistory> getValueList(Long pageToken) {
        // The page size is fixed at 100, because the Long token has no limit field.
        return productPackageHistoryRepository.findByIdGt(pageToken, Next.limit(100));
    }

    @Override
    protected Long extractNewLastPageToken(
        List<ProductPackageHistory> valueList,
        Long currentLastPageToken
    ) {
        // An empty page leaves the token unchanged, so a later call retries from the same id.
        return valueList.isEmpty()
            ? currentLastPageToken
            : EzyLists.last(valueList).getId();
    }

    @Override
    protected Long defaultPageToken() {
        IdResult result = productPackageHistoryRepository.findLastId();
        // When the repository finds no row, the default token is 0L.
        return result != null ? result.getId() : 0L;
    }

    protected Class<Long> pageTokenType() {
        return Long.class;
    }
}
