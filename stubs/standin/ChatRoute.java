package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's chat (see StandInServer): the signed-in account's one conversation.
 * Stores: "users" (the first is the signed-in account; user_id = its id), "chats" (one per
 * "user_id": title, subtitle, avatar, status {name, available}), "messages" (the conversation, in
 * the shape of app.model.Message, answered with sort_key = id) and "reports".
 * GET chat/account; GET chat/info/{userId}; GET chat/messages?from=&direction=&limit= (a page
 * before from, 0 = the newest, or after it for a positive direction); POST chat/messages?text=
 * (the account's message); DELETE chat/messages/{id}; PUT chat/messages/{id}?published=;
 * POST chat/reports?album_id=&rating=&text=&request_id= (stored; the reported message is hidden);
 * GET chat/changes?since= (messages with ids after since, every deleted one, time = the last id).
 */
final class ChatRoute implements Route {

    private final StandInServer server;

    private final List<JsonObject> deleted = new ArrayList<>();

    ChatRoute(StandInServer server) {
        this.server = server;
    }

    @Override
    public String name() {
        return "chat";
    }

    @Override
    public synchronized Reply handle(Request request) {
        String what = request.segment(1);
        String method = request.method;
        Store messages = server.store("messages");
        List<JsonObject> all = messages.page(0, Integer.MAX_VALUE);
        if (method.equals("GET") && what.equals("account")) {
            List<JsonObject> users = server.store("users").page(0, 1);
            if (users.isEmpty()) {
                return Reply.error(server, 404, "no account");
            }
            JsonObject user = users.get(0);
            user.add("user_id", user.get("id"));
            return Reply.data(server, user);
        }
        if (method.equals("GET") && what.equals("info")) {
            for (JsonObject chat : server.store("chats").page(0, Integer.MAX_VALUE)) {
                if (chat.has("user_id") && chat.get("user_id").getAsString().equals(request.segment(2))) {
                    return Reply.data(server, chat);
                }
            }
            return Reply.error(server, 404, "no chat for user " + request.segment(2));
        }
        if (what.equals("messages") && request.segmentCount() == 2) {
            if (method.equals("POST")) {
                return Reply.data(server, out(messages.add(outgoing(request.query("text"), all))));
            }
            int from = request.intQuery("from", 0);
            boolean older = request.intQuery("direction", -1) < 0;
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject message : all) {
                long id = id(message);
                if (older ? from == 0 || id < from : id > from) {
                    page.add(message);
                }
            }
            int limit = Math.min(request.intQuery("limit", Integer.MAX_VALUE), page.size());
            return Reply.data(server, messages(older ? page.subList(page.size() - limit, page.size()) : page.subList(0, limit)));
        }
        if (what.equals("messages") && (method.equals("DELETE") || method.equals("PUT"))) {
            long id = Long.parseLong(request.segment(2));
            JsonObject message = messages.get(id);
            if (message == null) {
                return Reply.error(server, 404, "no message " + id);
            }
            if (method.equals("DELETE")) {
                messages.remove(id);
                deleted.add(message);
            } else {
                message.addProperty("published", Boolean.parseBoolean(request.query("published")));
                messages.put(id, message);
            }
            return Reply.data(server, out(message));
        }
        if (method.equals("POST") && what.equals("reports")) {
            JsonObject report = new JsonObject();
            for (String key : new String[] {"album_id", "rating", "text", "request_id"}) {
                report.addProperty(key, request.query(key));
            }
            JsonObject hidden = messages.get(request.intQuery("album_id", 0));
            if (hidden != null) {
                messages.remove(id(hidden));
                deleted.add(hidden);
            }
            return Reply.data(server, server.store("reports").add(report));
        }
        if (method.equals("GET") && what.equals("changes")) {
            long since = Long.parseLong(request.query("since"));
            long time = since;
            List<JsonObject> added = new ArrayList<>();
            for (JsonObject message : all) {
                time = Math.max(time, id(message));
                if (id(message) > since) {
                    added.add(message);
                }
            }
            for (JsonObject message : deleted) {
                time = Math.max(time, id(message));
            }
            JsonObject changes = messages(added);
            changes.add("deleted", messages(deleted).get("messages"));
            changes.addProperty("time", time);
            return Reply.data(server, changes);
        }
        return Reply.error(server, 405, method + " " + request.path);
    }

    @Override
    public synchronized void reset() {
        deleted.clear();
    }

    /** The account's new message, next in its group when the last message was its own too. */
    private static JsonObject outgoing(String text, List<JsonObject> all) {
        JsonObject last = all.isEmpty() ? null : all.get(all.size() - 1);
        boolean follows = last != null && last.has("outgoing") && last.get("outgoing").getAsBoolean();
        JsonObject message = new JsonObject();
        message.addProperty("content", text);
        message.addProperty("outgoing", true);
        message.addProperty("timestamp", System.currentTimeMillis() / 1000);
        message.addProperty("group_position", follows && last.has("group_position") ? last.get("group_position").getAsInt() + 1 : 0);
        return message;
    }

    private static long id(JsonObject message) {
        return message.get("id").getAsLong();
    }

    private static JsonObject out(JsonObject message) {
        message.add("sort_key", message.get("id"));
        return message;
    }

    private static JsonObject messages(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject message : list) {
            array.add(out(message.deepCopy()));
        }
        JsonObject page = new JsonObject();
        page.add("messages", array);
        return page;
    }
}
