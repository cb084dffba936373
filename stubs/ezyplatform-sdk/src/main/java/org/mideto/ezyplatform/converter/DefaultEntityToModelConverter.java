// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.converter.DefaultEntityToModelConverter, written from the plug-in's callers.
package org.mideto.ezyplatform.converter;

import java.time.LocalDateTime;
import java.time.ZoneId;

public class DefaultEntityToModelConverter {

    protected final ZoneId zoneId;

    public DefaultEntityToModelConverter(ZoneId zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * Milliseconds of the date time in the converter's zone; 0 when the date time is not set.
     */
    public long toTimestamp(LocalDateTime dateTime) {
        return dateTime != null
            ? dateTime.atZone(zoneId).toInstant().toEpochMilli()
            : 0L;
    }
}
