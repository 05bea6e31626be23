package standin;

import java.util.Arrays;
import java.util.List;

/**
 * The stand-in server's routes (see StandInServer), one line per area.
 */
final class Routes {

    static List<Route> all(StandInServer server) {
        return Arrays.asList(
                new FilesRoute(server),
                new AppsRoute(server),
                new InstalledRoute(server),
                new UploadRoute(server)
        );
    }
}
