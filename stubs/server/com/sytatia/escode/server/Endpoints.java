// Server replacement (test scope): each area of the app registers its endpoints here.
package com.sytatia.escode.server;

final class Endpoints {
    static void registerAll(AppServer server) {
        ProductEndpoints.register(server);
        TikuEndpoints.register(server);
        UpdateEndpoints.register(server);
        CommentEndpoints.register(server);
        UserEndpoints.register(server);
        TopicEndpoints.register(server);
        CourseEndpoints.register(server);
        LiveEndpoints.register(server);
        OtherEndpoints.register(server);
        HomeEndpoints.register(server);
        VideoEndpoints.register(server);
        OrderEndpoints.register(server);
    }
}
