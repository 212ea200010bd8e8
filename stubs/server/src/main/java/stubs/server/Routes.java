/*
 * Part of the backend stand-in (see BackendServer): the one place where each part's endpoints are
 * registered. Each part keeps its endpoints in its own class beside this one.
 */
package stubs.server;

public final class Routes {

    private Routes() {
    }

    public static void registerAll(BackendServer server) {
        // each part adds one line here: XxxRoutes.register(server);
        CoreRoutes.register(server);
        UploadRoutes.register(server);
        ImRoutes.register(server);
        CaRoutes.register(server);
        HomeRoutes.register(server);
        ChronicRoutes.register(server);
        WebRoutes.register(server);
        WorkBRoutes.register(server);
        VideoRoutes.register(server);
        ConsultRoutes.register(server);
        WorkARoutes.register(server);
    }
}
