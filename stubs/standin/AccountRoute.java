package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's sessions and the profiles' editable lists (see StandInServer).
 * POST account: a new session {"guid"} (store "sessions").
 * POST account/code?request_id=&code=&email=&guid=: 404 for an unknown guid; else a new verified
 * session {"guid"}, stored with the e-mail and the code.
 * GET account/lists/{id}: {"pattern", "entries": [{"id", "value"}]}; a list starts from the record
 * of store "lists" whose "profile_id" is {id} ({"pattern", "entries": [values]}), else empty.
 * POST account/lists/{id} {"added": [values], "updated": [{"id", "value"}], "removed": [ids]}:
 * applies them and answers the counts and the ids it could not remove ("failed").
 */
final class AccountRoute implements Route {

    private final StandInServer server;

    private final Map<Integer, EditableList> lists = new HashMap<>();

    AccountRoute(StandInServer server) {
        this.server = server;
    }

    @Override
    public String name() {
        return "account";
    }

    @Override
    public synchronized Reply handle(Request request) {
        boolean post = request.method.equals("POST");
        if (post && request.segmentCount() == 1) {
            return Reply.data(server, newSession(new JsonObject()));
        }
        if (post && request.segmentCount() == 2 && request.segment(1).equals("code")) {
            String email = request.query("email");
            String code = request.query("code");
            String guid = request.query("guid");
            if (email == null || email.isEmpty() || code == null || code.isEmpty()) {
                return Reply.error(server, 400, "email and code are required");
            }
            if (guid != null && server.store("sessions").page(0, Integer.MAX_VALUE).stream()
                    .noneMatch(session -> session.get("guid").getAsString().equals(guid))) {
                return Reply.error(server, 404, "no session " + guid);
            }
            JsonObject verified = new JsonObject();
            verified.addProperty("request_id", request.query("request_id"));
            verified.addProperty("email", email);
            verified.addProperty("code", code);
            verified.addProperty("previous_guid", guid);
            verified.addProperty("is_verified", true);
            return Reply.data(server, newSession(verified));
        }
        if (request.segmentCount() == 3 && request.segment(1).equals("lists")) {
            EditableList list = lists.computeIfAbsent(Integer.parseInt(request.segment(2)), this::seeded);
            return Reply.data(server, post ? list.apply(request.json()) : list.toJson());
        }
        return Reply.error(server, 405, request.method + " " + request.path);
    }

    @Override
    public synchronized void reset() {
        lists.clear();
    }

    private JsonObject newSession(JsonObject session) {
        String guid = UUID.randomUUID().toString();
        session.addProperty("guid", guid);
        server.store("sessions").add(session);
        JsonObject credentials = new JsonObject();
        credentials.addProperty("guid", guid);
        return credentials;
    }

    private EditableList seeded(int profileId) {
        EditableList list = new EditableList();
        for (JsonObject record : server.store("lists").page(0, Integer.MAX_VALUE)) {
            if (record.has("profile_id") && record.get("profile_id").getAsInt() == profileId) {
                list.pattern = record.has("pattern") ? record.get("pattern").getAsString() : null;
                for (JsonElement value : record.getAsJsonArray("entries")) {
                    list.entries.put(list.nextId++, value.getAsString());
                }
            }
        }
        return list;
    }

    private static final class EditableList {

        String pattern;

        final Map<Long, String> entries = new LinkedHashMap<>();

        long nextId = 1;

        JsonObject toJson() {
            JsonArray array = new JsonArray();
            entries.forEach((id, value) -> {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", id);
                entry.addProperty("value", value);
                array.add(entry);
            });
            JsonObject list = new JsonObject();
            list.addProperty("pattern", pattern);
            list.add("entries", array);
            return list;
        }

        JsonObject apply(JsonObject changes) {
            int added = 0;
            int updated = 0;
            int removed = 0;
            JsonArray failed = new JsonArray();
            for (JsonElement value : changes.getAsJsonArray("added")) {
                entries.put(nextId++, value.getAsString());
                added++;
            }
            for (JsonElement element : changes.getAsJsonArray("updated")) {
                JsonObject entry = element.getAsJsonObject();
                long id = entry.get("id").getAsLong();
                if (entries.containsKey(id)) {
                    entries.put(id, entry.get("value").getAsString());
                    updated++;
                }
            }
            for (JsonElement id : changes.getAsJsonArray("removed")) {
                if (entries.remove(id.getAsLong()) != null) {
                    removed++;
                } else {
                    failed.add(id);
                }
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("added", added);
            summary.addProperty("updated", updated);
            summary.addProperty("removed", removed);
            summary.add("failed", failed);
            return summary;
        }
    }
}
