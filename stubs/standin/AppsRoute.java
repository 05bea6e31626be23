package standin;

import com.google.gson.JsonObject;

/**
 * The stand-in server's store front (see StandInServer), records in the shape of app.appitem.AppItem
 * (id, appId, icon, title, rating).
 * GET apps?offset=&count= lists a page; GET apps/{id} gives one; POST apps stores the body.
 */
final class AppsRoute implements Route {

    private final StandInServer server;

    AppsRoute(StandInServer server) {
        this.server = server;
    }

    @Override
    public String name() {
        return "apps";
    }

    @Override
    public Reply handle(Request request) {
        Store apps = server.store(name());
        if (request.method.equals("GET") && request.segmentCount() == 1) {
            return Reply.data(server, apps.page(request.intQuery("offset", 0),
                    request.intQuery("count", Integer.MAX_VALUE)));
        }
        if (request.method.equals("GET") && request.segmentCount() == 2) {
            JsonObject app = apps.get(Long.parseLong(request.segment(1)));
            return app == null ? Reply.error(server, 404, "no app " + request.segment(1)) : Reply.data(server, app);
        }
        if (request.method.equals("POST") && request.segmentCount() == 1) {
            return Reply.data(server, apps.add(request.json()));
        }
        return Reply.error(server, 405, request.method + " " + request.path);
    }
}
