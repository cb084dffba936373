// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.appender.AdminLastUpdatedAtDataIndexAppender, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.appender;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.io.EzyLists;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;

import org.mideto.ezyplatform.admin.service.AdminDataIndexService;
import org.mideto.ezyplatform.admin.service.AdminSettingService;
import org.mideto.ezyplatform.model.SaveDataKeywordModel;
import org.mideto.ezyplatform.pagination.LastUpdatedAtPageToken;

/**
 * Keeps the search keywords of records up to date: records are taken in (updatedAt, id) order
 * from the first one, and each record's keywords replace the ones it had.
 *
 * @param <T> the record type
 */
public abstract class AdminLastUpdatedAtDataIndexAppender<T>
    extends AdminDataAppender<T, T, LastUpdatedAtPageToken> {

    protected final AdminDataIndexService dataIndexService;

    public AdminLastUpdatedAtDataIndexAppender(
        ObjectMapper objectMapper,
        AdminSettingService settingService,
        AdminDataIndexService dataIndexService
    ) {
        super(objectMapper, settingService);
        this.dataIndexService = dataIndexService;
    }

    @Override
    protected T toDataRecord(T value) {
        return value;
    }

    @Override
    protected void addDataRecord(T value) {
        dataIndexService.saveDataKeywords(
            getIndexDataType(),
            ((Number) extractLastId(value)).longValue(),
            extractKeywords(value)
        );
    }

    @Override
    protected LastUpdatedAtPageToken extractNewLastPageToken(
        List<T> valueList,
        LastUpdatedAtPageToken currentLastPageToken
    ) {
        return currentLastPageToken.newLastPageToken(
            valueList.size(),
            () -> extractLastUpdatedAt(EzyLists.last(valueList)),
            () -> extractLastId(EzyLists.last(valueList))
        );
    }

    @Override
    protected LastUpdatedAtPageToken defaultPageToken() {
        return LastUpdatedAtPageToken.defaultPageToken(firstUpdatedAt());
    }

    @Override
    protected Class<LastUpdatedAtPageToken> pageTokenType() {
        return LastUpdatedAtPageToken.class;
    }

    protected abstract Collection<SaveDataKeywordModel> extractKeywords(T value);

    protected abstract LocalDateTime extractLastUpdatedAt(T value);

    protected abstract Object extractLastId(T value);

    protected abstract LocalDateTime firstUpdatedAt();

    protected abstract String getIndexDataType();
}
