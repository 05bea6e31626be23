package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's routes (see StandInServer), one line per area.
 */
final class Routes {

    static List<Route> all(StandInServer server) {
        List<Route> routes = new ArrayList<>();
        FilesRoute files = new FilesRoute(server);
        routes.add(files);
        routes.add(new AppsRoute(server));
        routes.add(new InstalledRoute(server));
        routes.add(new AccountRoute(server));
        routes.add(new UploadRoute(server, files));
        routes.add(new UsersRoute(server));
        routes.add(new DetailsRoute(server));
        routes.add(new RatingsRoute(server));
        routes.add(new PostRoute(server));
        routes.add(new FeedRoute(server));
        routes.add(new ChatRoute(server));
        for (String list : new String[] {"search", "updates", "moderation"}) routes.add(new ListsRoute(server, list));
        return routes;
    }
}
