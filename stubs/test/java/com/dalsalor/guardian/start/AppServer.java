// Stand-in for the app's server, which cannot be reached from here: a small HTTP server on
// 127.0.0.1 that answers each path the app calls with the JSON that app-server.json holds for it.
// A paged path answers page N from the entry "path#N" when the file has one.
package com.dalsalor.guardian.start;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class AppServer {
    private final JsonObject answers;
    private final HttpServer server;

    public AppServer() throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("/app-server.json")) {
            answers = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The base to point the app's server setting at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        String body = scanner.hasNext() ? scanner.next() : "";
        String query = exchange.getRequestURI().getRawQuery();
        String params = "&" + body + "&" + (query == null ? "" : query) + "&";
        String path = exchange.getRequestURI().getPath();
        int pageAt = params.indexOf("&page=");
        JsonElement answer = null;
        if (pageAt >= 0) {
            String page = URLDecoder.decode(params.substring(pageAt + 6, params.indexOf('&', pageAt + 1)), "UTF-8");
            answer = answers.get(path + "#" + page);
        }
        if (answer == null) {
            answer = answers.get(path);
        }
        byte[] json = (answer == null ? "{\"code\":1,\"msg\":\"unknown path\"}" : answer.toString())
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
