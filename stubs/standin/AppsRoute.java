package standin;

/**
 * The stand-in server's store front (see StandInServer), records in the shape of app.appitem.AppItem
 * (id, appId, icon, title, rating).
 * GET apps?offset=&count= lists a page.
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
        return Reply.error(server, 405, request.method + " " + request.path);
    }
}
