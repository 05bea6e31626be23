package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.HttpCookie;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in server (see StandInServer), read whole.
 */
public final class Request {

    public final String method;

    public final String path;

    public final byte[] body;

    private final String[] segments;

    private final Map<String, String> query = new HashMap<>();

    private final Map<String, List<String>> headers = new HashMap<>();

    Request(HttpExchange exchange, byte[] body) {
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath();
        this.body = body;
        this.segments = path.replaceAll("^/+|/+$", "").split("/+");
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(decode(parts[0]), parts.length > 1 ? decode(parts[1]) : "");
            }
        }
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey().toLowerCase(), header.getValue());
        }
    }

    /** The path's segment at [index] ("" past the end). */
    public String segment(int index) {
        return index < segments.length ? segments[index] : "";
    }

    public int segmentCount() {
        return segments[0].isEmpty() ? 0 : segments.length;
    }

    /** The query argument as an int, [fallback] when absent. */
    public int intQuery(String name, int fallback) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    public String query(String name) {
        return query.get(name);
    }

    /** The header's first value, or null. */
    public String header(String name) {
        List<String> values = headers.get(name.toLowerCase());
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The value of the cookie the client sent, or null. */
    public String cookie(String name) {
        List<String> values = headers.get("cookie");
        if (values != null) {
            for (String line : values) {
                for (String pair : line.split(";")) {
                    HttpCookie cookie = HttpCookie.parse(pair.trim()).get(0);
                    if (cookie.getName().equals(name)) {
                        return cookie.getValue();
                    }
                }
            }
        }
        return null;
    }

    public JsonObject json() {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }
}
