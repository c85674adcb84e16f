// Server replacement (test scope): the home tab's banner ads and course guide list, per subject
// (stubs/server/data/home.json).
package com.sytatia.escode.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeEndpoints {
    static void register(AppServer server) {
        // LiveApi.getPricesAndAdsV4: the subject's ads and courses on sale, with how many bought each
        server.get("mobile.example", "/xtk/v4/pricesAndAds.do", request -> {
            JsonObject data = Data.json("home.json").getAsJsonObject();
            String productType = request.param("productType");
            JsonObject body = new JsonObject();
            body.add("basepath", data.get("basepath"));
            body.add("ads", ofProduct(data.getAsJsonArray("ads"), productType));
            body.add("prices", ofProduct(data.getAsJsonArray("prices"), productType));
            return AppServer.Response.json(body);
        });
    }

    private static JsonArray ofProduct(JsonArray rows, String productType) {
        JsonArray result = new JsonArray();
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get("productType").getAsString().equals(productType)) {
                result.add(row);
            }
        }
        return result;
    }
}
