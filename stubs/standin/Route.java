package standin;

/**
 * One area of the stand-in server (see StandInServer): the requests whose first path segment is
 * its name.
 */
public interface Route {

    String name();

    Reply handle(Request request);

    /** Forgets what the route holds outside the server's stores. */
    default void reset() {
    }
}
