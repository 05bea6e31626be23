package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One collection of the stand-in server (see StandInServer): JSON records in the order they were
 * added, each given the next "id".
 */
public final class Store {

    private final Map<Long, JsonObject> records = new LinkedHashMap<>();

    private long nextId = 1;

    public synchronized JsonObject add(JsonObject record) {
        JsonObject stored = record.deepCopy();
        long id = nextId++;
        stored.addProperty("id", id);
        records.put(id, stored);
        return stored.deepCopy();
    }

    /** The record, or null for an unknown id. */
    public synchronized JsonObject get(long id) {
        JsonObject record = records.get(id);
        return record == null ? null : record.deepCopy();
    }

    /** Replaces the record [id] (keeping its id); false for an unknown id. */
    public synchronized boolean put(long id, JsonObject record) {
        if (!records.containsKey(id)) {
            return false;
        }
        JsonObject stored = record.deepCopy();
        stored.addProperty("id", id);
        records.put(id, stored);
        return true;
    }

    /** Removes the record; false for an unknown id. */
    public synchronized boolean remove(long id) {
        return records.remove(id) != null;
    }

    /** Up to [count] records from position [offset]. */
    public synchronized List<JsonObject> page(int offset, int count) {
        List<JsonObject> all = new ArrayList<>(records.values());
        List<JsonObject> page = new ArrayList<>();
        for (int i = Math.max(offset, 0); i < all.size() && page.size() < count; i++) {
            page.add(all.get(i).deepCopy());
        }
        return page;
    }
}
