// Server replacement (test scope): the exam subjects (products).
package com.sytatia.escode.server;

import com.google.gson.JsonObject;

final class ProductEndpoints {
    static void register(AppServer server) {
        // LiveApi.getProductRelation: every subject, {"list":[{product_name, product_cname, id}]}
        server.get("mobile.example", "/mobileUser/getProductRelation.do", request -> {
            JsonObject body = new JsonObject();
            body.add("list", Data.json("products.json"));
            return AppServer.Response.json(body);
        });
    }
}
