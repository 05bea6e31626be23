package standin;

/**
 * The stand-in server's posts from the post editor (see StandInServer), records in the shape of
 * domain.Post (id, text, images: [{id, url, width, height}], the images' files stored through
 * FilesRoute first). POST post stores the body and answers it with its id.
 */
final class PostRoute implements Route {

    private final StandInServer server;

    PostRoute(StandInServer server) {
        this.server = server;
    }

    @Override
    public String name() {
        return "post";
    }

    @Override
    public Reply handle(Request request) {
        Store posts = server.store(name());
        if (request.method.equals("POST") && request.segmentCount() == 1) {
            return Reply.data(server, posts.add(request.json()));
        }
        return Reply.error(server, 405, request.method + " " + request.path);
    }
}
