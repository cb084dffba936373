// Test support for the EzyPlatform web host stand-in: plain HTTP calls to the running host
// (started on demand), signed in by an access token when one is given.
package org.mideto.ezyplatform.web.host.test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpHeaders;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

public final class WebHostHttp {

    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    private WebHostHttp() {}

    public static Response get(String path, String accessToken) {
        return send("GET", path, null, accessToken);
    }

    public static Response post(String path, Object body, String accessToken) {
        return send("POST", path, body, accessToken);
    }

    public static Response put(String path, Object body, String accessToken) {
        return send("PUT", path, body, accessToken);
    }

    public static Response delete(String path, String accessToken) {
        return send("DELETE", path, null, accessToken);
    }

    // path like "/api/v1/products?shopId=1"; body is written as JSON; accessToken may be null (anonymous)
    public static Response send(String method, String path, Object body, String accessToken) {
        WebHostTestServer.start();
        try {
            HttpRequest.Builder builder = HttpRequest
                .newBuilder(URI.create("http://127.0.0.1:" + WebHostTestServer.PORT + path))
                .method(
                    method,
                    body == null
                        ? HttpRequest.BodyPublishers.noBody()
                        : HttpRequest.BodyPublishers.ofString(OBJECT_MAPPER.writeValueAsString(body))
                )
                .header("Content-Type", "application/json");
            if (accessToken != null) {
                builder.header("Authorization", "Bearer " + accessToken);
            }
            HttpResponse<String> response = CLIENT.send(
                builder.build(),
                HttpResponse.BodyHandlers.ofString()
            );
            return new Response(response.statusCode(), response.body(), response.headers());
        } catch (Exception e) {
            throw new IllegalStateException(method + " " + path + " failed", e);
        }
    }

    public static final class Response {

        public final int status;
        public final String body;
        public final HttpHeaders headers;

        Response(int status, String body, HttpHeaders headers) {
            this.status = status;
            this.body = body;
            this.headers = headers;
        }

        // e.g. header("Location"); null when absent
        public String header(String name) {
            return headers.firstValue(name).orElse(null);
        }

        public JsonNode json() {
            try {
                return OBJECT_MAPPER.readTree(body);
            } catch (Exception e) {
                throw new IllegalStateException("not JSON: " + body, e);
            }
        }

        @Override
        public String toString() {
            return status + " " + body;
        }
    }
}
