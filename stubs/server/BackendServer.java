// Stand-in for the VPN partner backend (an outside server): a small local HTTP server that answers the regions
// list, credentials for a country, the carrier's remote config and its bpl/cnl files from the data file
// servers.json (servers per country, the countries of the optimal location) and the request. Start it at the
// address the app's base URL setting names.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** A thread of this name owns the running server (found by name from any class loader of the JVM). */
    private static final String OWNER = "backend-server-owner";
    private static JsonObject data;

    private BackendServer() {
    }

    private static Thread owner() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (OWNER.equals(t.getName())) return t;
        }
        return null;
    }

    /**
     * Starts the server on 127.0.0.1:port; does nothing if it runs. While another process holds the port it waits
     * up to 20 s for it, then leaves that process's server (the same data file) to answer.
     */
    public static void start(int port) throws Exception {
        synchronized (HttpServer.class) {
            if (owner() != null) return;
            data = load();
            for (int i = 0; i < 100; i++) {
                if (i > 0) Thread.sleep(200);
                try {
                    HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                    s.createContext("/", BackendServer::handle);
                    s.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "backend-server");
                        t.setDaemon(true);
                        return t;
                    }));
                    s.start();
                    Thread t = new Thread(() -> {
                        try {
                            Thread.sleep(Long.MAX_VALUE);
                        } catch (InterruptedException e) {
                            s.stop(0);
                        }
                    }, OWNER);
                    t.setDaemon(true);
                    t.start();
                    return;
                } catch (BindException e) {
                    // another process holds the port
                }
            }
        }
    }

    public static void stop() {
        synchronized (HttpServer.class) {
            Thread t = owner();
            if (t != null) {
                t.interrupt();
                try {
                    t.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    private static JsonObject load() throws Exception {
        InputStream in = BackendServer.class.getResourceAsStream("servers.json");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private static void handle(HttpExchange ex) throws java.io.IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String p : query.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
            }
        }
        String path = ex.getRequestURI().getPath();
        String carrier = q.getOrDefault("carrier", "");
        JsonObject c = data.getAsJsonObject("carriers").getAsJsonObject(carrier);
        JsonObject countries = c == null ? null : c.getAsJsonObject("countries");
        JsonObject out = new JsonObject();
        int code = 200;
        String text = null;
        if (c == null) {
            code = 403;
            out.addProperty("error", "unknown carrier " + carrier);
        } else if (path.equals("/regions")) {
            JsonArray regions = new JsonArray();
            for (String cc : countries.keySet()) {
                JsonObject r = new JsonObject();
                r.addProperty("countryCode", cc);
                regions.add(r);
            }
            out.add("regions", regions);
        } else if (path.equals("/credentials")) {
            String country = q.getOrDefault("country", "");
            if (!country.isEmpty() && !countries.has(country)) {
                code = 404;
                out.addProperty("error", "no servers in " + country);
            } else {
                JsonArray servers = new JsonArray();
                JsonArray from = new JsonArray();
                // the optimal location ("") draws from the countries the data file names for it
                if (country.isEmpty()) from = c.getAsJsonArray("optimal");
                else from.add(country);
                for (JsonElement cc : from) {
                    for (JsonElement a : countries.getAsJsonArray(cc.getAsString())) {
                        JsonObject s = new JsonObject();
                        s.addProperty("address", a.getAsString());
                        s.addProperty("country", cc.getAsString());
                        servers.add(s);
                    }
                }
                out.addProperty("username", carrier + "-" + q.getOrDefault("app", ""));
                out.addProperty("password", UUID.randomUUID().toString());
                out.add("servers", servers);
            }
        } else if (path.equals("/config")) {
            out = c.getAsJsonObject("config").deepCopy();
            JsonObject files = new JsonObject();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/";
            files.addProperty("bpl", base + "bpl?carrier=" + carrier);
            files.addProperty("cnl", base + "cnl?carrier=" + carrier);
            out.add("files", files);
        } else if (path.equals("/files/bpl")) {
            StringBuilder sb = new StringBuilder();
            for (JsonElement d : c.getAsJsonArray("bpl")) sb.append(d.getAsString()).append('\n');
            text = sb.toString();
        } else if (path.equals("/files/cnl")) {
            StringBuilder sb = new StringBuilder();
            for (String cc : countries.keySet()) {
                for (JsonElement a : countries.getAsJsonArray(cc)) sb.append(cc).append(' ').append(a.getAsString()).append('\n');
            }
            text = sb.toString();
        } else {
            code = 404;
            out.addProperty("error", "no such path " + path);
        }
        byte[] body = (text != null ? text : new Gson().toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", text != null ? "text/plain" : "application/json");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
