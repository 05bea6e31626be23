package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stands for the app's own server, the one app.info.Api talks to: a plain HTTP server on
 * loopback with an in-memory store. Routes live in one class per area, listed in Routes; the
 * first path segment picks the route. Every JSON answer is the envelope {"data": ...}; errors are
 * {"error": "..."} with their status. A client without a "session" cookie is given one.
 * One server serves a whole JVM (shared()), because the app keeps its Api for the process;
 * reset() empties it between tests.
 */
public final class StandInServer {

    public static final String SESSION_COOKIE = "session";

    private static StandInServer shared;

    public final Gson gson = new Gson();

    private final HttpServer http;

    private final Map<String, Store> stores = new ConcurrentHashMap<>();

    private final List<Route> routes;

    private final List<Request> requests = new ArrayList<>();

    private int failures;

    private int failureStatus;

    /** The JVM's server, started on a free loopback port on first use. */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = new StandInServer();
        }
        return shared;
    }

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        routes = Routes.all(this);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stand-in server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    /** The base URL to give the app (Settings.baseUrl). */
    public String url() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /** The named store, made empty on first use. */
    public Store store(String name) {
        return stores.computeIfAbsent(name, key -> new Store());
    }

    /** Adds the caller's records: a JSON object of store name -> array of records. */
    public void seed(String json) {
        JsonObject seed = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            for (JsonElement record : entry.getValue().getAsJsonArray()) {
                store(entry.getKey()).add(record.getAsJsonObject());
            }
        }
    }

    /** Empties every store and route and forgets the requests seen. */
    public synchronized void reset() {
        stores.clear();
        for (Route route : routes) {
            route.reset();
        }
        requests.clear();
        failures = 0;
    }

    /** The next [count] requests get [status] instead of their answer, as a failing server would. */
    public synchronized void failNext(int count, int status) {
        failures = count;
        failureStatus = status;
    }

    /** The requests seen since the last reset, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange, exchange.getRequestBody().readAllBytes());
            if (request.cookie(SESSION_COOKIE) == null) {
                exchange.getResponseHeaders().add("Set-Cookie",
                        SESSION_COOKIE + "=" + UUID.randomUUID() + "; Path=/; Max-Age=31536000; HttpOnly");
            }
            reply = answer(request);
        } catch (RuntimeException error) {
            reply = Reply.error(this, 400, String.valueOf(error.getMessage()));
        }
        exchange.getResponseHeaders().add("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(Request request) {
        synchronized (this) {
            requests.add(request);
            if (failures > 0) {
                failures--;
                return Reply.error(this, failureStatus, "failure asked for");
            }
        }
        for (Route route : routes) {
            if (route.name().equals(request.segment(0))) {
                return route.handle(request);
            }
        }
        return Reply.error(this, 404, "no route " + request.path);
    }
}
