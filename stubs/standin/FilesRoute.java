package standin;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in server's file storage (see StandInServer), for images such as app icons:
 * POST files stores the body under its Content-Type and answers {"data": {"id", "url"}};
 * GET files/{id} gives the bytes back, so the app can be handed that url.
 */
final class FilesRoute implements Route {

    private final StandInServer server;

    private final Map<Long, byte[]> bodies = new HashMap<>();

    private final Map<Long, String> types = new HashMap<>();

    FilesRoute(StandInServer server) {
        this.server = server;
    }

    @Override
    public String name() {
        return "files";
    }

    /** Stores [body] under [type] (octet-stream when null) and gives back {"id", "url"}. */
    synchronized JsonObject add(String type, byte[] body) {
        long id = bodies.size() + 1;
        bodies.put(id, body);
        types.put(id, type != null ? type : "application/octet-stream");
        JsonObject file = new JsonObject();
        file.addProperty("id", id);
        file.addProperty("url", server.url() + name() + "/" + id);
        return file;
    }

    @Override
    public synchronized Reply handle(Request request) {
        if (request.method.equals("POST") && request.segmentCount() == 1) {
            return Reply.data(server, add(request.header("Content-Type"), request.body));
        }
        if (request.method.equals("GET") && request.segmentCount() == 2) {
            long id = Long.parseLong(request.segment(1));
            return bodies.containsKey(id) ? Reply.bytes(types.get(id), bodies.get(id))
                    : Reply.error(server, 404, "no file " + id);
        }
        return Reply.error(server, 405, request.method + " " + request.path);
    }

    @Override
    public synchronized void reset() {
        bodies.clear();
        types.clear();
    }
}
