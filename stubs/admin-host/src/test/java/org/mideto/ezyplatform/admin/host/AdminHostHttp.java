// Calls the admin host that AdminHostTestStarter runs (starting it if needed), as a browser or the
// admin UI would: every request is signed in as the host's one admin. Bodies go and come as JSON.
package org.mideto.ezyplatform.admin.host;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

public final class AdminHostHttp {

    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    private AdminHostHttp() {}

    public static HttpResponse<String> get(String path) {
        return send("GET", path, null);
    }

    public static HttpResponse<String> post(String path, Object body) {
        return send("POST", path, body);
    }

    public static HttpResponse<String> put(String path, Object body) {
        return send("PUT", path, body);
    }

    public static HttpResponse<String> delete(String path) {
        return send("DELETE", path, null);
    }

    // the response body as a JSON object
    public static Map<String, Object> jsonMap(HttpResponse<String> response) {
        try {
            return OBJECT_MAPPER.readValue(
                response.body(),
                new TypeReference<Map<String, Object>>() {}
            );
        } catch (Exception e) {
            throw new IllegalStateException("not a JSON object: " + response.body(), e);
        }
    }

    // the id in an {"addedId": ..} or {"createdId": ..} answer
    public static long addedId(HttpResponse<String> response) {
        assertEquals(200, response.statusCode(), response.body());
        Map<String, Object> body = jsonMap(response);
        Object id = body.containsKey("addedId") ? body.get("addedId") : body.get("createdId");
        return ((Number) id).longValue();
    }

    // the response body as a JSON array of objects
    public static List<Map<String, Object>> jsonList(HttpResponse<String> response) {
        try {
            return OBJECT_MAPPER.readValue(
                response.body(),
                new TypeReference<List<Map<String, Object>>>() {}
            );
        } catch (Exception e) {
            throw new IllegalStateException("not a JSON array: " + response.body(), e);
        }
    }

    public static HttpResponse<String> send(String method, String path, Object body) {
        try {
            HttpRequest.Builder request = HttpRequest
                .newBuilder(URI.create(AdminHostTestStarter.start() + path))
                .header("Content-Type", "application/json")
                .method(
                    method,
                    body == null
                        ? HttpRequest.BodyPublishers.noBody()
                        : HttpRequest.BodyPublishers.ofString(
                            OBJECT_MAPPER.writeValueAsString(body)
                        )
                );
            return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
        } catch (Exception e) {
            throw new IllegalStateException(method + " " + path + " failed", e);
        }
    }
}
