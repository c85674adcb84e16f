// Server replacement (test scope): the app's version list and its APK downloads. The list is
// data/update/versions.json (ascending by version code, per apk product type); release() adds a
// newer version until reset(). An APK is served for each listed version.
package com.sytatia.escode.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class UpdateEndpoints {
    private static JsonArray versions;

    static void register(AppServer server) {
        server.onReset(() -> versions = Data.json("update/versions.json").getAsJsonArray());
        server.get("update.example", "/mobileUser/versionList.do", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement version : versions) {
                if (version.getAsJsonObject().get("productType").getAsString().equals(request.param("productType"))) {
                    list.add(version);
                }
            }
            return AppServer.Response.json(list);
        });
        server.get("software.examapp.example", "/{file}", request -> {
            for (JsonElement version : versions) {
                JsonObject item = version.getAsJsonObject();
                if (item.get("apkName").getAsString().endsWith("/" + request.param("file"))) {
                    return AppServer.Response.bytes("application/vnd.android.package-archive",
                            ("escode " + item.get("apkVersion").getAsString()).getBytes(StandardCharsets.UTF_8));
                }
            }
            return AppServer.Response.status(404, "not found");
        });
    }

    /**
     * Adds a newer version of the app (type 2: a forced update) to the list, until reset().
     */
    public static void release(String productType, String version, int code, int type, String desc) {
        JsonObject item = new JsonObject();
        item.addProperty("productType", productType);
        item.addProperty("apkVersion", version);
        item.addProperty("apkVersionCode", code);
        item.addProperty("apkVersionDesc", desc);
        item.addProperty("apkVersionType", type);
        item.addProperty("apkName", "https://software.examapp.example/escode-" + version + ".apk");
        synchronized (AppServer.start()) {
            versions.add(item);
        }
    }
}
