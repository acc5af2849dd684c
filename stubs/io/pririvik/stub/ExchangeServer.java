package io.pririvik.stub;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the exchange's HTTP API: every endpoint of HttpService.ListService that the app
 * calls, plus the notice page (mobile/notice), the bank account form (mypage/acctNumSave) and the
 * deposit pay endpoint (api/pay/send), and the app store's details page of a package
 * (store/apps/details?id=, for VersionCheckService). A plain JDK HTTP server on 127.0.0.1 answering from the
 * in-memory ExchangeState; calls with an unknown session get 401.
 *
 * ExchangeServer.start() starts one shared server per JVM (later calls return the same one) and
 * returns its base URL; it sets nothing global: the caller points the app at it through the
 * system property pririvik.exchange.url. ExchangeServer.state() gives its state. It starts the price
 * feed stand-in (TmsFeedServer) with it.
 */
public class ExchangeServer {
    private static final Gson GSON = new Gson();
    private static ExchangeState state;
    private static String url;

    public static synchronized String start() throws IOException {
        if (url == null) {
            state = new ExchangeState();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", ExchangeServer::handle);
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
            TmsFeedServer.start(state);
        }
        return url;
    }

    public static synchronized ExchangeState state() {
        return state;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Object answer;
        try {
            Map<String, String> params = new HashMap<>();
            form(exchange.getRequestURI().getRawQuery(), params);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> params.put(e.getKey(), e.getValue().getAsString()));
            } else {
                form(body, params);
            }
            answer = state.answer(exchange.getRequestURI().getPath().replaceFirst("^/+", ""), params);
            if (answer == null) {
                code = 404;
                answer = "No such endpoint";
            } else if (answer == ExchangeState.DENIED) {
                code = 401;
                answer = "Unknown session";
            }
        } catch (RuntimeException e) {
            code = 400;
            answer = String.valueOf(e);
        }
        byte[] bytes = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (answer instanceof String ? "text/plain" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void form(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
