// Stand-in for the outside HTTP APIs that the admin fetchers call: the VietQR banks API
// (https://api.vietqr.io/v2/banks) and the ViettelPost provinces/districts/wards APIs, plain
// (https://api.viettelpost.vn/api/setting/listall*) and partner (https://partner.viettelpost.vn/v2/categories/list*).
// It answers in their shapes from the data files under outside-apis/ in its resources
// (the partner API wraps the same rows in {status, error, message, data}; it answers all rows, as asked with id -1).
// The banks' logos (${baseUrl}/img/{code}.png in the data file) are small plain PNGs it draws itself.
package org.mideto.outside;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.imageio.ImageIO;

public class OutsideApisServer {

    private static final String PARTNER_PREFIX = "{\"status\":200,\"error\":false,\"message\":\"Success\",\"data\":";

    private final HttpServer server;

    public OutsideApisServer(int port) throws IOException {
        String provinces = read("viettelpost-provinces.json");
        String districts = read("viettelpost-districts.json");
        String wards = read("viettelpost-wards.json");
        // Unlike the real APIs on public HTTPS hosts, this serves plain HTTP on the loopback
        // address only; port 0 takes a free port, so the banks' base URL uses the bound port
        // rather than the argument.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String banks = read("vietqr-banks.json")
            .replace("${baseUrl}", "http://127.0.0.1:" + server.getAddress().getPort());
        server.createContext("/img/", OutsideApisServer::sendLogo);
        server.createContext("/v2/banks", exchange -> send(exchange, banks));
        server.createContext("/api/setting/listallPROVINCE", exchange -> send(exchange, provinces));
        server.createContext("/api/setting/listallDistrict", exchange -> send(exchange, districts));
        server.createContext("/api/setting/listallWards", exchange -> send(exchange, wards));
        server.createContext("/v2/categories/listProvinceById", exchange ->
            send(exchange, PARTNER_PREFIX + provinces + "}")
        );
        server.createContext("/v2/categories/listDistrict", exchange ->
            send(exchange, PARTNER_PREFIX + districts + "}")
        );
        server.createContext("/v2/categories/listWards", exchange ->
            send(exchange, PARTNER_PREFIX + wards + "}")
        );
    }

    public static OutsideApisServer start(int port) throws IOException {
        OutsideApisServer answer = new OutsideApisServer(port);
        answer.server.start();
        return answer;
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(String fileName) throws IOException {
        try (InputStream in = OutsideApisServer.class.getResourceAsStream("/outside-apis/" + fileName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendLogo(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        // The colour is the low 24 bits of the path's hash, so a bank code keeps its colour,
        // whereas VietQR's logos are the banks' own images.
        graphics.setColor(new Color(path.hashCode() & 0xFFFFFF));
        graphics.fillRect(0, 0, 48, 48);
        graphics.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    public static void main(String[] args) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = OutsideApisServer.class.getResourceAsStream("/outside-apis.properties")) {
            properties.load(in);
        }
        int port = Integer.parseInt(
            System.getProperty("outside_apis.port", properties.getProperty("outside_apis.port"))
        );
        start(port);
        System.out.println("outside APIs replacement listening on http://127.0.0.1:" + port);
    }
}
