package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The stand-in server's app pages (see StandInServer), made from the "apps" records (appId, title,
 * description, whatsNew, sourceUrl, screenshots, versions oldest first, each with the link of its
 * APK in FilesRoute) with what this session
 * did: "downloaded" (the version code of its last download of the app, 0 for none), "mine" (its
 * rating) and "latest" (the app's newest rating that is not this session's own).
 * GET details/{appId} gives the page; POST details/{appId}/downloads?versionCode= records a
 * download and gives the page. 404 for an app (or a version) the store does not hold.
 */
final class DetailsRoute implements Route {

    private final StandInServer server;

    DetailsRoute(StandInServer server) {
        this.server = server;
    }

    @Override
    public String name() {
        return "details";
    }

    @Override
    public Reply handle(Request request) {
        String appId = request.segment(1);
        JsonObject app = app(server, appId);
        if (app == null) {
            return Reply.error(server, 404, "no app " + appId);
        }
        String session = request.cookie(StandInServer.SESSION_COOKIE);
        if (request.method.equals("GET") && request.segmentCount() == 2) {
            return Reply.data(server, page(app, session));
        }
        if (request.method.equals("POST") && request.segmentCount() == 3 && request.segment(2).equals("downloads")) {
            int versionCode = request.intQuery("versionCode", 0);
            if (!hasVersion(app, versionCode)) {
                return Reply.error(server, 404, "no version " + versionCode + " of " + appId);
            }
            JsonObject download = new JsonObject();
            download.addProperty("appId", appId);
            download.addProperty("versionCode", versionCode);
            if (session != null) {
                download.addProperty("session", session);
            }
            server.store("downloads").add(download);
            return Reply.data(server, page(app, session));
        }
        return Reply.error(server, 405, request.method + " " + request.path);
    }

    /** The newest "apps" record of that appId, or null. */
    static JsonObject app(StandInServer server, String appId) {
        JsonObject found = null;
        for (JsonObject app : server.store("apps").page(0, Integer.MAX_VALUE)) {
            if (appId.equals(app.get("appId").getAsString())) {
                found = app;
            }
        }
        return found;
    }

    private static boolean hasVersion(JsonObject app, int versionCode) {
        if (app.has("versions")) {
            for (JsonElement version : app.getAsJsonArray("versions")) {
                if (version.getAsJsonObject().get("versionCode").getAsInt() == versionCode) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject page(JsonObject app, String session) {
        String appId = app.get("appId").getAsString();
        int downloaded = 0;
        for (JsonObject download : server.store("downloads").page(0, Integer.MAX_VALUE)) {
            if (appId.equals(download.get("appId").getAsString()) && download.has("session")
                    && download.get("session").getAsString().equals(session)) {
                downloaded = download.get("versionCode").getAsInt();
            }
        }
        app.addProperty("downloaded", downloaded);
        List<JsonObject> ratings = RatingsRoute.of(server, appId, session);
        for (JsonObject rating : ratings) {
            if (rating.get("own").getAsBoolean()) {
                app.add("mine", rating);
            } else if (!app.has("latest")) {
                app.add("latest", rating);
            }
        }
        return app;
    }
}
