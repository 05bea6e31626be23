package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * The stand-in server's users (see StandInServer): profiles, their uploads and reviews, renames,
 * subscriptions and blocks. Store "users" holds {name, icon{color, svg, names}, joinTime,
 * lastSeen, role, isRegistered, isVerified, nameRegex, avatar, bio, statuses[]}; "uploads"
 * {userId, appId, icon, title, version, rating, description, time}; "reviews" {userId, appId,
 * rateId, icon, title, version, rating, text, time}; "subscriptions" {subscriberId,
 * publisherId, time}; "blocks" {userId, blockedId}.
 * The signed-in user: a device (X-Device-ID) is signed in, on its first request here, as the
 * first user no other device has; a missing "id" argument means that user.
 * GET users/profile?id=, users/uploads?id=&last_id= (pages of 20, newest last), users/card?id=,
 * users/reviews?id=&offset=&count=, users/subscriptions; POST users/name?name= (must match the
 * user's nameRegex), users/subscribe?id=, users/unsubscribe?id=, users/block?id=.
 */
final class UsersRoute implements Route {

    private static final int PAGE = 20;

    private final StandInServer server;

    private final Map<String, Long> devices = new HashMap<>();

    UsersRoute(StandInServer server) {
        this.server = server;
    }

    @Override
    public String name() {
        return "users";
    }

    @Override
    public synchronized void reset() {
        devices.clear();
    }

    @Override
    public synchronized Reply handle(Request request) {
        Long me = signedIn(request);
        if (me == null) {
            return Reply.error(server, 404, "no account for this device");
        }
        String id = request.query("id");
        long target = id == null ? me : Long.parseLong(id);
        JsonObject user = server.store("users").get(target);
        if (user == null) {
            return Reply.error(server, 404, "no user " + target);
        }
        String action = request.method + " " + request.segment(1);
        switch (action) {
            case "GET profile":
                JsonObject profile = new JsonObject();
                profile.add("info", info(user, me));
                JsonArray statuses = user.has("statuses") ? user.getAsJsonArray("statuses") : new JsonArray();
                if (blocked(me, target)) {
                    statuses.add(200);
                }
                profile.add("statuses", statuses);
                return Reply.data(server, profile);
            case "GET uploads":
                long lastId = request.intQuery("last_id", 0);
                List<JsonObject> page = new ArrayList<>();
                for (JsonObject upload : of("uploads", "userId", target)) {
                    if (upload.get("id").getAsLong() > lastId && page.size() < PAGE) {
                        page.add(upload);
                    }
                }
                JsonObject uploads = new JsonObject();
                uploads.add("items", server.gson.toJsonTree(page));
                return Reply.data(server, uploads);
            case "GET card":
                JsonObject card = new JsonObject();
                card.add("name", user.get("name"));
                card.add("avatar", user.get("avatar"));
                card.add("bio", user.get("bio"));
                return Reply.data(server, card);
            case "GET reviews":
                List<JsonObject> reviews = of("reviews", "userId", target);
                int offset = Math.min(request.intQuery("offset", 0), reviews.size());
                int count = request.intQuery("count", reviews.size());
                return Reply.data(server, reviews.subList(offset, Math.min(offset + count, reviews.size())));
            case "GET subscriptions":
                JsonObject list = new JsonObject();
                list.add("publishers", entities(s -> s.get("subscriberId").getAsLong() == me, "publisherId"));
                list.add("subscribers", entities(s -> s.get("publisherId").getAsLong() == me, "subscriberId"));
                return Reply.data(server, list);
            case "POST name":
                String name = request.query("name");
                String regex = user.has("nameRegex") && !user.get("nameRegex").isJsonNull()
                        ? user.get("nameRegex").getAsString() : null;
                if (name == null || regex != null && !Pattern.matches(regex, name)) {
                    return Reply.error(server, 400, "name refused");
                }
                user.addProperty("name", name);
                server.store("users").put(me, user);
                return Reply.data(server, info(user, me));
            case "POST subscribe":
                if (target != me && subscription(me, target) == null) {
                    JsonObject subscription = new JsonObject();
                    subscription.addProperty("subscriberId", me);
                    subscription.addProperty("publisherId", target);
                    subscription.addProperty("time", System.currentTimeMillis());
                    server.store("subscriptions").add(subscription);
                }
                return Reply.data(server, info(user, me));
            case "POST unsubscribe":
                JsonObject subscription = subscription(me, target);
                if (subscription != null) {
                    server.store("subscriptions").remove(subscription.get("id").getAsLong());
                }
                return Reply.data(server, info(user, me));
            case "POST block":
                if (!blocked(me, target)) {
                    JsonObject block = new JsonObject();
                    block.addProperty("userId", me);
                    block.addProperty("blockedId", target);
                    server.store("blocks").add(block);
                }
                return Reply.data(server, info(user, me));
            default:
                return Reply.error(server, 405, request.method + " " + request.path);
        }
    }

    private Long signedIn(Request request) {
        String device = String.valueOf(request.header("X-Device-ID"));
        if (!devices.containsKey(device)) {
            for (JsonObject user : server.store("users").page(0, Integer.MAX_VALUE)) {
                if (!devices.containsValue(user.get("id").getAsLong())) {
                    devices.put(device, user.get("id").getAsLong());
                    break;
                }
            }
        }
        return devices.get(device);
    }

    private List<JsonObject> of(String store, String key, long userId) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : server.store(store).page(0, Integer.MAX_VALUE)) {
            if (record.get(key).getAsLong() == userId) {
                records.add(record);
            }
        }
        return records;
    }

    private JsonObject subscription(long subscriber, long publisher) {
        for (JsonObject record : of("subscriptions", "subscriberId", subscriber)) {
            if (record.get("publisherId").getAsLong() == publisher) {
                return record;
            }
        }
        return null;
    }

    private boolean blocked(long user, long other) {
        return of("blocks", "userId", user).stream().anyMatch(block -> block.get("blockedId").getAsLong() == other);
    }

    /** The profile's "info": the user as the app's ProfileInfo reads it, for the user [me]. */
    private JsonObject info(JsonObject user, long me) {
        long id = user.get("id").getAsLong();
        JsonObject info = user.deepCopy();
        info.addProperty("isSubscribed", subscription(me, id) != null);
        List<JsonObject> reviews = of("reviews", "userId", id);
        info.add("reviews", server.gson.toJsonTree(reviews.subList(Math.max(0, reviews.size() - 10), reviews.size())));
        return info;
    }

    /** The live subscriptions [which] selects, each {id, time, user} with the user at [userKey]. */
    private JsonArray entities(Predicate<JsonObject> which, String userKey) {
        JsonArray entities = new JsonArray();
        for (JsonObject subscription : server.store("subscriptions").page(0, Integer.MAX_VALUE)) {
            if (which.test(subscription)) {
                JsonObject user = server.store("users").get(subscription.get(userKey).getAsLong());
                JsonObject brief = new JsonObject();
                brief.add("user_id", user.get("id"));
                brief.add("user_icon", user.get("icon"));
                brief.add("join_time", user.get("joinTime"));
                brief.add("last_seen", user.get("lastSeen"));
                brief.add("role", user.get("role"));
                brief.add("name", user.get("name"));
                brief.add("is_verified", user.get("isVerified"));
                JsonObject entity = new JsonObject();
                entity.add("id", subscription.get("id"));
                entity.add("time", subscription.get("time"));
                entity.add("user", brief);
                entities.add(entity);
            }
        }
        return entities;
    }
}
