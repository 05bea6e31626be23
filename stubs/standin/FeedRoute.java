package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's user feeds (see StandInServer): posts (store "posts", each with the
 * "user_id" of its author) and authors (store "authors", user briefs with their "user_id").
 * GET feed/posts?user=&anchor=&direction= gives {"items", "selectedId"}: up to PAGE of the user's
 * posts in id order, those just before or after the post [anchor], around it ("both", which selects
 * it), or the first ones without an anchor; each post carries its author as "user".
 * GET feed/posts/{id}, DELETE feed/posts/{id} (answers the post), GET feed/authors/{user_id}.
 */
final class FeedRoute implements Route {

    static final int PAGE = 10;

    private final StandInServer server;

    FeedRoute(StandInServer server) {
        this.server = server;
    }

    @Override
    public String name() {
        return "feed";
    }

    @Override
    public Reply handle(Request request) {
        Store posts = server.store("posts");
        String area = request.segment(1);
        if (area.equals("posts") && request.segmentCount() == 2 && request.method.equals("GET")) {
            return page(request, posts);
        }
        if (area.equals("posts") && request.segmentCount() == 3) {
            long id = Long.parseLong(request.segment(2));
            JsonObject post = posts.get(id);
            if (post == null) {
                return Reply.error(server, 404, "no post " + id);
            }
            if (request.method.equals("GET")) {
                return Reply.data(server, withAuthor(post));
            }
            if (request.method.equals("DELETE")) {
                posts.remove(id);
                return Reply.data(server, post);
            }
        }
        if (area.equals("authors") && request.segmentCount() == 3 && request.method.equals("GET")) {
            JsonObject author = author(Integer.parseInt(request.segment(2)));
            return author == null ? Reply.error(server, 404, "no author " + request.segment(2))
                    : Reply.data(server, author);
        }
        return Reply.error(server, 405, request.method + " " + request.path);
    }

    private Reply page(Request request, Store posts) {
        String user = request.query("user");
        if (user != null && author(Integer.parseInt(user)) == null) {
            return Reply.error(server, 404, "no author " + user);
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject post : posts.page(0, Integer.MAX_VALUE)) {
            if (user == null || post.get("user_id").getAsString().equals(user)) {
                all.add(post);
            }
        }
        int from = 0;
        int to = Math.min(PAGE, all.size());
        long selected = 0;
        String anchor = request.query("anchor");
        if (anchor != null) {
            int at = -1;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).get("id").getAsString().equals(anchor)) {
                    at = i;
                }
            }
            if (at < 0) {
                return Reply.error(server, 404, "no post " + anchor);
            }
            String direction = String.valueOf(request.query("direction"));
            if (direction.equals("before")) {
                from = Math.max(0, at - PAGE);
                to = at;
            } else if (direction.equals("after")) {
                from = at + 1;
                to = Math.min(all.size(), at + 1 + PAGE);
            } else {
                from = Math.max(0, at - PAGE / 2);
                to = Math.min(all.size(), from + PAGE);
                selected = Long.parseLong(anchor);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject post : all.subList(from, to)) {
            items.add(withAuthor(post));
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("selectedId", selected);
        return Reply.data(server, page);
    }

    private JsonObject withAuthor(JsonObject post) {
        JsonElement userId = post.get("user_id");
        JsonObject author = userId == null ? null : author(userId.getAsInt());
        if (author != null) {
            post.add("user", author);
        }
        return post;
    }

    private JsonObject author(int userId) {
        for (JsonObject author : server.store("authors").page(0, Integer.MAX_VALUE)) {
            if (author.get("user_id").getAsInt() == userId) {
                return author;
            }
        }
        return null;
    }
}
