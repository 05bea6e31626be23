package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's lists (see StandInServer), one instance per first path segment:
 * - search: GET search?query=&page= gives {"items": [...]}, page [page] (10 a page, 0 first) of
 *   the "apps" records (see AppsRoute) whose title or appId holds the query.
 * - updates: POST updates with {package: installed versionCode} gives the "apps" records of those
 *   packages whose newest version (the last of "versions", see DetailsRoute) has a higher
 *   versionCode, each with that version's fields (versionCode, link, size...) on top.
 *   GET updates/feed?query=&offset=&count= pages the "update_feed" records whose title, packageName
 *   or labels hold the query, newest (last added) first; POST updates/feed/{id}/notes|replies
 *   stores the body with "entry": id in "update_notes"|"update_replies"; POST
 *   updates/feed/{id}/reposts adds a copy of the entry to the feed.
 * - moderation: GET moderation?query= lists the "moderation" records not yet handled; POST
 *   moderation/reports stores the report {packageName, reason} in "moderation_reports" and takes that package
 *   out of the queue; POST moderation/confirm takes every queued record out (confirmed).
 */
final class ListsRoute implements Route {

    static final int SEARCH_PAGE = 10;

    private final StandInServer server;

    private final String name;

    ListsRoute(StandInServer server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public synchronized Reply handle(Request request) {
        String path = request.method + " " + request.segmentCount();
        String sub = request.segment(1);
        if (name.equals("search") && path.equals("GET 1")) {
            List<JsonObject> found = find("apps", request.query("query"), "title", "appId");
            int from = request.intQuery("page", 0) * SEARCH_PAGE;
            JsonObject page = new JsonObject();
            page.add("items", server.gson.toJsonTree(found.subList(Math.min(from, found.size()),
                    Math.min(from + SEARCH_PAGE, found.size()))));
            return Reply.data(server, page);
        }
        if (name.equals("updates") && path.equals("POST 1")) {
            List<JsonObject> newer = new ArrayList<>();
            for (Map.Entry<String, JsonElement> installed : request.json().entrySet()) {
                JsonObject app = DetailsRoute.app(server, installed.getKey());
                JsonArray versions = app != null && app.has("versions") ? app.getAsJsonArray("versions") : new JsonArray();
                if (versions.isEmpty()) {
                    continue;
                }
                JsonObject update = app.deepCopy();
                for (Map.Entry<String, JsonElement> field : versions.get(versions.size() - 1).getAsJsonObject().entrySet()) {
                    update.add(field.getKey(), field.getValue());
                }
                if (update.get("versionCode").getAsLong() > installed.getValue().getAsLong()) {
                    newer.add(update);
                }
            }
            return Reply.data(server, newer);
        }
        if (name.equals("updates") && path.equals("GET 2") && sub.equals("feed")) {
            List<JsonObject> found = find("update_feed", request.query("query"), "title", "packageName", "labels");
            java.util.Collections.reverse(found);
            int from = Math.min(request.intQuery("offset", 0), found.size());
            return Reply.data(server, found.subList(from, Math.min(from + request.intQuery("count", found.size()), found.size())));
        }
        if (name.equals("updates") && path.equals("POST 4") && sub.equals("feed")) {
            JsonObject entry = server.store("update_feed").get(Long.parseLong(request.segment(2)));
            String kind = request.segment(3);
            if (entry == null) {
                return Reply.error(server, 404, "no entry " + request.segment(2));
            }
            if (kind.equals("reposts")) {
                return Reply.data(server, server.store("update_feed").add(entry));
            }
            if (!kind.equals("notes") && !kind.equals("replies")) {
                return Reply.error(server, 404, "no " + kind);
            }
            JsonObject body = request.json();
            body.addProperty("entry", entry.get("id").getAsLong());
            return Reply.data(server, server.store("update_" + kind).add(body));
        }
        if (name.equals("moderation") && path.equals("GET 1")) {
            return Reply.data(server, find("moderation", request.query("query"), "title", "appId"));
        }
        if (name.equals("moderation") && path.equals("POST 2") && (sub.equals("reports") || sub.equals("confirm"))) {
            String reported = sub.equals("reports") ? request.json().get("packageName").getAsString() : null;
            for (JsonObject app : find("moderation", null)) {
                if (reported == null || app.get("appId").getAsString().equals(reported)) {
                    server.store("moderation").remove(app.get("id").getAsLong());
                }
            }
            return Reply.data(server, reported == null ? new JsonObject() : server.store("moderation_reports").add(request.json()));
        }
        return Reply.error(server, 405, request.method + " " + request.path);
    }

    /** The records of [store] one of whose [fields] holds [query] (all of them for a blank query). */
    private List<JsonObject> find(String store, String query, String... fields) {
        List<JsonObject> found = new ArrayList<>();
        String text = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        for (JsonObject record : server.store(store).page(0, Integer.MAX_VALUE)) {
            boolean match = text.isEmpty();
            for (String field : fields) {
                match |= record.has(field) && record.get(field).toString().toLowerCase(Locale.ROOT).contains(text);
            }
            if (match) {
                found.add(record);
            }
        }
        return found;
    }
}
