package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * One answer of the stand-in server (see StandInServer).
 */
public final class Reply {

    final int status;

    final String contentType;

    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with the envelope {"data": payload}. */
    public static Reply data(StandInServer server, Object payload) {
        JsonObject envelope = new JsonObject();
        envelope.add("data", server.gson.toJsonTree(payload));
        return json(server, 200, envelope);
    }

    public static Reply error(StandInServer server, int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return json(server, status, error);
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    private static Reply json(StandInServer server, int status, JsonObject body) {
        return new Reply(status, "application/json; charset=utf-8",
                server.gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
