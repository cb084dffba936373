// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.converter.DefaultModelToEntityConverter, written from the plug-in's callers.
package org.mideto.ezyplatform.converter;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.mideto.ezyplatform.time.ClockProxy;

public class DefaultModelToEntityConverter {

    protected final ClockProxy clock;
    protected final ObjectMapper objectMapper;

    public DefaultModelToEntityConverter(ClockProxy clock, ObjectMapper objectMapper) {
        this.clock = clock;
        this.objectMapper = objectMapper;
    }
}
