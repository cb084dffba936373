// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.appender.AdminDataAppender, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.appender;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.tvd12.ezyfox.util.EzyLoggable;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.mideto.ezyplatform.admin.service.AdminSettingService;

/**
 * A background loop: each round loads the values after the last processed page token
 * (kept in the settings under {@link #getAppenderName()}), turns them into data records,
 * adds the records and then stores the new page token.
 * The admin host starts the loop at start-up (AdminStartupConfig).
 * Rounds of all appenders run one at a time: several of them update the same rows (e.g. a seller's
 * balance) in read-then-write transactions.
 *
 * @param <V> the loaded value type
 * @param <R> the data record type
 * @param <P> the page token type
 */
public abstract class AdminDataAppender<V, R, P> extends EzyLoggable {

    protected final ObjectMapper objectMapper;
    protected final AdminSettingService settingService;
    private final ObjectMapper pageTokenMapper;
    private Thread appendThread;

    private static final long SLEEP_TIME_MILLIS = 1000L;
    private static final Object ROUND_LOCK = new Object();

    public AdminDataAppender(
        ObjectMapper objectMapper,
        AdminSettingService settingService
    ) {
        this.objectMapper = objectMapper;
        this.settingService = settingService;
        this.pageTokenMapper = newPageTokenMapper(objectMapper);
    }

    // page tokens may hold date-times: they are written as ISO text
    private static ObjectMapper newPageTokenMapper(ObjectMapper objectMapper) {
        SimpleModule module = new SimpleModule();
        module.addSerializer(LocalDateTime.class, ToStringSerializer.instance);
        module.addDeserializer(
            LocalDateTime.class,
            new StdDeserializer<LocalDateTime>(LocalDateTime.class) {
                @Override
                public LocalDateTime deserialize(
                    JsonParser parser,
                    DeserializationContext context
                ) throws IOException {
                    return LocalDateTime.parse(parser.getValueAsString());
                }
            }
        );
        return objectMapper.copy().registerModule(module);
    }

    public synchronized void startAppending() {
        if (appendThread != null) {
            return;
        }
        appendThread = new Thread(this::loop, getAppenderName());
        appendThread.setDaemon(true);
        appendThread.start();
    }

    private void loop() {
        while (true) {
            try {
                synchronized (ROUND_LOCK) {
                    doAppend();
                }
            } catch (Throwable e) {
                logger.warn("appender: {} append error", getAppenderName(), e);
            }
            try {
                Thread.sleep(SLEEP_TIME_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    protected void doAppend() {
        String pageTokenText = settingService.getTextValue(getAppenderName());
        P pageToken = pageTokenText == null
            ? defaultPageToken()
            : readPageToken(pageTokenText);
        List<V> valueList = getValueList(pageToken);
        List<V> filteredValueList = filterValueList(valueList);
        Collection<R> records = toDataRecords(filteredValueList);
        for (R record : records) {
            addDataRecord(record);
        }
        P newPageToken = extractNewLastPageToken(valueList, pageToken);
        String newPageTokenText = writePageToken(newPageToken);
        if (!newPageTokenText.equals(pageTokenText)) {
            settingService.setTextValue(getAppenderName(), newPageTokenText);
        }
    }

    protected List<V> filterValueList(List<V> valueList) {
        return valueList;
    }

    protected Collection<R> toDataRecords(List<V> valueList) {
        List<R> answer = new ArrayList<>();
        for (V value : valueList) {
            answer.addAll(toDataRecords(value));
        }
        return answer;
    }

    protected Collection<R> toDataRecords(V value) {
        R record = toDataRecord(value);
        return record != null
            ? Collections.singletonList(record)
            : Collections.emptyList();
    }

    protected R toDataRecord(V value) {
        throw new UnsupportedOperationException(
            getClass().getName() + " does not convert values to data records"
        );
    }

    protected void addDataRecord(R record) {
        throw new UnsupportedOperationException(
            getClass().getName() + " does not add data records"
        );
    }

    private P readPageToken(String pageTokenText) {
        try {
            return pageTokenMapper.readValue(pageTokenText, pageTokenType());
        } catch (Exception e) {
            throw new IllegalStateException(
                "can not read page token of appender: " + getAppenderName(),
                e
            );
        }
    }

    private String writePageToken(P pageToken) {
        try {
            return pageTokenMapper.writeValueAsString(pageToken);
        } catch (Exception e) {
            throw new IllegalStateException(
                "can not write page token of appender: " + getAppenderName(),
                e
            );
        }
    }

    protected String getAppenderName() {
        return getAppenderNamePrefix() + "_appender_page_token";
    }

    protected abstract List<V> getValueList(P pageToken);

    protected abstract P extractNewLastPageToken(
        List<V> valueList,
        P currentLastPageToken
    );

    protected abstract P defaultPageToken();

    protected abstract Class<P> pageTokenType();

    protected abstract String getAppenderNamePrefix();
}
