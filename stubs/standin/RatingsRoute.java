package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stand-in server's app ratings (see StandInServer): records {appId, score, text, recommend,
 * time, user_id, name, user_icon}; a posted one also keeps the poster's session, and is answered
 * and listed with "own" true to that session only.
 * GET ratings?app=&offset=&count=&score=&mine= lists {"entries": [...]}, newest first (app, score
 * and mine filter when given); POST ratings stores the body, replacing the session's earlier
 * rating of that app; DELETE ratings/{id} removes one.
 */
final class RatingsRoute implements Route {

    private final StandInServer server;

    RatingsRoute(StandInServer server) {
        this.server = server;
    }

    @Override
    public String name() {
        return "ratings";
    }

    @Override
    public Reply handle(Request request) {
        Store ratings = server.store(name());
        String session = request.cookie(StandInServer.SESSION_COOKIE);
        if (request.method.equals("GET") && request.segmentCount() == 1) {
            int score = request.intQuery("score", 0);
            boolean mine = "true".equals(request.query("mine"));
            JsonArray entries = new JsonArray();
            for (JsonObject rating : of(server, request.query("app"), session)) {
                if ((score == 0 || rating.get("score").getAsInt() == score)
                        && (!mine || rating.get("own").getAsBoolean())) {
                    entries.add(rating);
                }
            }
            int from = Math.min(Math.max(request.intQuery("offset", 0), 0), entries.size());
            int to = (int) Math.min((long) from + request.intQuery("count", Integer.MAX_VALUE), entries.size());
            JsonObject page = new JsonObject();
            page.add("entries", new JsonArray());
            for (int i = from; i < to; i++) {
                page.getAsJsonArray("entries").add(entries.get(i));
            }
            return Reply.data(server, page);
        }
        if (request.method.equals("POST") && request.segmentCount() == 1) {
            JsonObject rating = request.json();
            String appId = rating.get("appId").getAsString();
            if (DetailsRoute.app(server, appId) == null) {
                return Reply.error(server, 404, "no app " + appId);
            }
            for (JsonObject earlier : of(server, appId, session)) {
                if (earlier.get("own").getAsBoolean()) {
                    ratings.remove(earlier.get("id").getAsLong());
                }
            }
            rating.addProperty("time", System.currentTimeMillis());
            if (session != null) {
                rating.addProperty("session", session);
            }
            return Reply.data(server, view(ratings.add(rating), session));
        }
        if (request.method.equals("DELETE") && request.segmentCount() == 2) {
            long id = Long.parseLong(request.segment(1));
            JsonObject rating = ratings.get(id);
            return rating != null && ratings.remove(id) ? Reply.data(server, view(rating, session))
                    : Reply.error(server, 404, "no rating " + id);
        }
        return Reply.error(server, 405, request.method + " " + request.path);
    }

    /** The ratings of the app (all apps for null) as [session] sees them, newest first. */
    static List<JsonObject> of(StandInServer server, String appId, String session) {
        List<JsonObject> ratings = new ArrayList<>();
        for (JsonObject rating : server.store("ratings").page(0, Integer.MAX_VALUE)) {
            if (appId == null || appId.equals(rating.get("appId").getAsString())) {
                ratings.add(view(rating, session));
            }
        }
        Collections.reverse(ratings);
        return ratings;
    }

    private static JsonObject view(JsonObject rating, String session) {
        boolean own = rating.has("session") && rating.remove("session").getAsString().equals(session);
        rating.addProperty("own", own);
        return rating;
    }
}
