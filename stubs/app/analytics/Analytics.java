// Stand-in: the app's analytics service (the events the app reports to it), which is outside
// code; it keeps each event it is given, in order, with its parameters.
package app.analytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Analytics {

    /** One reported event. */
    public static final class Event {

        public final String name;

        public final Map<String, String> params;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params;
        }
    }

    private final List<Event> events = new ArrayList<>();

    public synchronized void logEvent(String name, Map<String, String> params) {
        events.add(new Event(name, new LinkedHashMap<>(params)));
    }
}
