// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.time.ClockProxy, written from the plug-in's callers.
package org.mideto.ezyplatform.time;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * The clock of the host, in the system's time zone.
 */
@EzySingleton
public class ClockProxy {

    private final ZoneId zoneId = ZoneId.systemDefault();

    public LocalDateTime nowDateTime() {
        return LocalDateTime.now(zoneId);
    }

    public LocalDateTime nowDateTimeIfNull(LocalDateTime dateTime) {
        return dateTime != null ? dateTime : nowDateTime();
    }

    /**
     * The date time of a timestamp in milliseconds; null for a timestamp that is not set (&lt;= 0).
     */
    public LocalDateTime toLocalDateTime(long timestamp) {
        return timestamp > 0
            ? LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), zoneId)
            : null;
    }
}
