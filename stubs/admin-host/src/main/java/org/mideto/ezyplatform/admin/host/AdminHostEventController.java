// Stands in for the EzyPlatform admin host's way of firing a named event at the plug-ins' event handlers, as the
// host and other plug-ins do: POST /api/v1/events/{eventName} hands the JSON body (none: no data; whole numbers
// as Long, as the host hands ids) to the AdminEventHandlerManager and answers the handler's result as JSON.
package org.mideto.ezyplatform.admin.host;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoPost;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.admin.event.AdminEventHandlerManager;

@Api
@Controller("/api/v1/events")
@AllArgsConstructor
public class AdminHostEventController {

    private final ObjectMapper objectMapper;
    private final AdminEventHandlerManager eventHandlerManager;

    @DoPost("/{eventName}")
    public String eventNamePost(
        HttpServletRequest request,
        @PathVariable String eventName
    ) throws IOException {
        byte[] body = request.getInputStream().readAllBytes();
        Object data = body.length == 0
            ? null
            : objectMapper.reader(DeserializationFeature.USE_LONG_FOR_INTS)
                .forType(Object.class)
                .readValue(body);
        return objectMapper.writeValueAsString(eventHandlerManager.handleEvent(eventName, data));
    }
}
