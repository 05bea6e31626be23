package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The stand-in server's answer to "which of these installed apps do you have" (see StandInServer):
 * POST installed with a JSON array of package names gives the records of the "apps" store (see
 * AppsRoute) whose appId is one of them.
 */
final class InstalledRoute implements Route {

    private final StandInServer server;

    InstalledRoute(StandInServer server) {
        this.server = server;
    }

    @Override
    public String name() {
        return "installed";
    }

    @Override
    public Reply handle(Request request) {
        if (!request.method.equals("POST") || request.segmentCount() != 1) {
            return Reply.error(server, 405, request.method + " " + request.path);
        }
        Set<String> packages = new HashSet<>();
        for (JsonElement name : JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8)).getAsJsonArray()) {
            packages.add(name.getAsString());
        }
        List<JsonObject> known = new ArrayList<>();
        for (JsonObject app : server.store("apps").page(0, Integer.MAX_VALUE)) {
            if (app.has("appId") && packages.contains(app.get("appId").getAsString())) {
                known.add(app);
            }
        }
        return Reply.data(server, known);
    }
}
