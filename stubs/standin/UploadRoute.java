package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Buffer;

/**
 * The stand-in server's uploads (see StandInServer).
 * GET upload/categories lists the "categories" store (records of app.model.AppInfo: id, name, icon).
 * POST upload takes a multipart body: the part "upload" (the fields, JSON, whose "category" must be
 * a stored category's id) and the files "apk" (required), "icon" and each "screenshot". It stores
 * the files through FilesRoute, stores the fields with the files' urls in the
 * "upload" store, lists the app in the "apps" store (see AppsRoute) with its icon, rating 0 and
 * the time, and answers that record.
 */
final class UploadRoute implements Route {

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final StandInServer server;

    private final FilesRoute filesRoute;

    UploadRoute(StandInServer server, FilesRoute filesRoute) {
        this.server = server;
        this.filesRoute = filesRoute;
    }

    @Override
    public String name() {
        return "upload";
    }

    @Override
    public synchronized Reply handle(Request request) {
        if (request.method.equals("GET") && request.segmentCount() == 2 && request.segment(1).equals("categories")) {
            return Reply.data(server, server.store("categories").page(0, Integer.MAX_VALUE));
        }
        if (request.method.equals("POST") && request.segmentCount() == 1) {
            return store(request);
        }
        return Reply.error(server, 405, request.method + " " + request.path);
    }

    private Reply store(Request request) {
        JsonObject upload = null;
        List<String[]> names = new ArrayList<>();
        List<byte[]> files = new ArrayList<>();
        String boundary = MediaType.get(request.header("Content-Type")).parameter("boundary");
        try (MultipartReader reader = new MultipartReader(new Buffer().write(request.body), boundary)) {
            for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                Matcher name = NAME.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                byte[] body = part.body().readByteArray();
                if (!name.find()) {
                    continue;
                }
                if (name.group(1).equals("upload")) {
                    upload = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                } else {
                    names.add(new String[] {name.group(1), part.headers().get("Content-Type")});
                    files.add(body);
                }
            }
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
        if (upload == null || names.stream().noneMatch(file -> file[0].equals("apk"))) {
            return Reply.error(server, 400, "an upload needs its fields and its apk");
        }
        long category = upload.get("category").getAsLong();
        if (server.store("categories").get(category) == null) {
            return Reply.error(server, 404, "no category " + category);
        }
        JsonArray screenshots = new JsonArray();
        for (int i = 0; i < files.size(); i++) {
            String url = filesRoute.add(names.get(i)[1], files.get(i)).get("url").getAsString();
            if (names.get(i)[0].equals("screenshot")) {
                screenshots.add(url);
            } else {
                upload.addProperty(names.get(i)[0], url);
            }
        }
        upload.add("screenshots", screenshots);
        server.store(name()).add(upload);
        JsonObject app = new JsonObject();
        for (String field : new String[] {"appId", "title", "icon", "version", "description"}) {
            app.add(field, upload.get(field));
        }
        app.addProperty("rating", 0);
        app.addProperty("time", System.currentTimeMillis());
        return Reply.data(server, server.store("apps").add(app));
    }
}
