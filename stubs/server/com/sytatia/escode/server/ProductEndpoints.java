// Server replacement (test scope): the exam subjects (products).
package com.sytatia.escode.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class ProductEndpoints {
    private static final Set<String> names = new HashSet<>();

    static boolean isProduct(String productType) {
        return names.contains(productType);
    }

    static void register(AppServer server) {
        server.onReset(() -> {
            names.clear();
            for (JsonElement product : Data.json("products.json").getAsJsonArray()) {
                names.add(product.getAsJsonObject().get("product_name").getAsString());
            }
        });

        // LiveApi.getProductRelation: every subject, {"list":[{product_name, product_cname, id}]}
        server.get("mobile.example", "/mobileUser/getProductRelation.do", request -> {
            JsonObject body = new JsonObject();
            body.add("list", Data.json("products.json"));
            return AppServer.Response.json(body);
        });
    }
}
