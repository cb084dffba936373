// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.pagination.PaginationParameterConverter, written from the plug-in's callers.
package org.mideto.ezyplatform.pagination;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

/**
 * Turns pagination values into page tokens (URL-safe base64 of their JSON, fields only) and back.
 */
public class PaginationParameterConverter {

    protected final ObjectMapper objectMapper;

    public PaginationParameterConverter(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper.copy()
            .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS, true);
    }

    public String serialize(Object value) {
        try {
            return Base64.getUrlEncoder()
                .withoutPadding()
                .encodeToString(objectMapper.writeValueAsBytes(value));
        } catch (Exception e) {
            throw new IllegalArgumentException("can not serialize: " + value, e);
        }
    }

    public <T> T deserialize(String token, Class<T> type) {
        try {
            return objectMapper.readValue(
                new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8),
                type
            );
        } catch (Exception e) {
            throw new HttpBadRequestException(
                Collections.singletonMap("pageToken", "invalid")
            );
        }
    }

    public <T> T convert(Object value, Class<T> type) {
        return objectMapper.convertValue(value, type);
    }
}
