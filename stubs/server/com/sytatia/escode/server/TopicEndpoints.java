// Server replacement (test scope): topic practice: clearing the wrong-topic set, share unlocks.
package com.sytatia.escode.server;

import com.google.gson.JsonObject;

final class TopicEndpoints {
    static void register(AppServer server) {
        // TopicNetApi.clearWrongSet: form username, meId, productType -> {"ret":"true"|"false"}
        server.post("mobile.examapp.example", "/mobileUser/deleteMyWrongOption.do", request ->
                ret(!Data.empty(request.param("username")) && ProductEndpoints.isProduct(request.param("productType"))));

        // TopicNetApi.reportShareUnlock: form chapterId, productType -> {"ret":"true"|"false"}
        server.post("www.testprep.example", "/user/{username}/sharec.do", request ->
                ret(!Data.empty(request.param("chapterId")) && ProductEndpoints.isProduct(request.param("productType"))));
    }

    private static AppServer.Response ret(boolean ok) {
        JsonObject body = new JsonObject();
        body.addProperty("ret", String.valueOf(ok));
        return AppServer.Response.json(body);
    }
}
