// Server replacement (test scope): complaints and advice, the customer-service contact, and the
// WeChat official accounts (data/other.json): a QR ticket per request, which a WeChat user can
// scan and follow (scan(), for tests); the follower can then be bound to an account.
package com.sytatia.escode.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OtherEndpoints {
    private static final String WECHAT = "www.testprep.example";
    private static final List<Map<String, String>> complaints = new ArrayList<>();
    private static final List<Map<String, String>> advices = new ArrayList<>();
    /** ticket → the WeChat user who scanned it and followed, or null */
    private static final Map<String, String> tickets = new LinkedHashMap<>();
    /** follower (openid) → the bound account's user id */
    private static final Map<String, String> bindings = new HashMap<>();
    private static JsonObject data;

    /** The complaints and the advice received, each as its fields; for tests. */
    public static synchronized List<Map<String, String>> complaints() {
        return new ArrayList<>(complaints);
    }

    public static synchronized List<Map<String, String>> advices() {
        return new ArrayList<>(advices);
    }

    /** The follower's bound user id, or null; for tests. */
    public static synchronized String boundUser(String openid) {
        return bindings.get(openid);
    }

    /** A WeChat user scans the newest QR code and follows the account; returns the user's openid. */
    public static synchronized String scan(String nickname) {
        String ticket = null;
        for (String t : tickets.keySet()) {
            ticket = t;
        }
        String openid = "openid-" + nickname;
        tickets.put(ticket, openid);
        return openid;
    }

    private static String originalId(String productType) {
        JsonElement id = data.getAsJsonObject("wechat").get(String.valueOf(productType));
        return id == null ? null : id.getAsString();
    }

    static void register(AppServer server) {
        server.onReset(() -> {
            data = Data.json("other.json").getAsJsonObject();
            complaints.clear();
            advices.clear();
            tickets.clear();
            bindings.clear();
        });

        // TopicNetApi.postComplaint (UserApi.addSuggest): ret 1 when an account sent both fields
        server.post("mobile.examapp.example", "/tiku/suggest/add.do", request -> {
            JsonObject body = new JsonObject();
            boolean valid = UserEndpoints.account(String.valueOf(request.param("username"))) != null
                    && !Data.empty(request.param("producttype")) && !Data.empty(request.param("contact")) && !Data.empty(request.param("suggest"));
            if (valid) {
                complaints.add(new LinkedHashMap<>(request.query));
            }
            body.addProperty("ret", valid ? 1 : 0);
            return AppServer.Response.json(body);
        });

        // SubmitAdviceTask: an account's advice
        server.post("mobile.example", "/mobileUser/submitAdvice.do", request -> {
            JsonObject body = new JsonObject();
            boolean valid = UserEndpoints.account(String.valueOf(request.param("username"))) != null
                    && !Data.empty(request.param("advice"));
            if (valid) {
                advices.add(new LinkedHashMap<>(request.form));
            }
            body.addProperty("code", valid ? 200 : 400);
            return AppServer.Response.json(body);
        });

        // the customer-service contact, for the subjects that have an official account
        server.get("mobile.examapp.example", "/mobileUser/service/contact.do", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("code", originalId(request.param("productType")) == null ? 404 : 200);
            body.add("data", data.get("service"));
            return AppServer.Response.json(body);
        });

        // the subject's official account: {"entity": originalId}, null for a subject without one
        server.get(WECHAT, "/web/weChat/front/get/subject/originalId", request -> {
            JsonObject body = new JsonObject();
            String id = originalId(request.param("subjectType"));
            body.add("entity", id == null ? JsonNull.INSTANCE : new JsonPrimitive(id));
            return AppServer.Response.json(body);
        });

        // a new QR ticket for the account
        server.get(WECHAT, "/web/weChat/generate/rich/scan", request -> {
            JsonObject body = new JsonObject();
            String id = originalId(request.param("subjectType"));
            body.addProperty("success", id != null && id.equals(request.param("originalId")));
            if (id != null && id.equals(request.param("originalId"))) {
                String ticket = id + "-" + (tickets.size() + 1);
                tickets.put(ticket, null);
                JsonObject entity = new JsonObject();
                entity.addProperty("src", "http://" + WECHAT + "/web/weChat/showqrcode");
                entity.addProperty("ticket", ticket);
                body.add("entity", entity);
            }
            return AppServer.Response.json(body);
        });

        server.get(WECHAT, "/web/weChat/showqrcode", request -> {
            if (!tickets.containsKey(request.param("ticket"))) {
                return AppServer.Response.status(404, "no such ticket");
            }
            try {
                return AppServer.Response.bytes("image/png", Files.readAllBytes(Data.file("wechat_qr.png").toPath()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });

        // whether someone scanned the ticket and followed; with the follower and its bound user ("0": none)
        server.get(WECHAT, "/web/weChat/check/open/id", request -> {
            String ticket = request.param("ticket");
            String openid = tickets.get(ticket);
            JsonObject body = new JsonObject();
            body.addProperty("success", openid != null && ticket.startsWith(request.param("originalId") + "-"));
            if (openid != null) {
                JsonObject entity = new JsonObject();
                entity.addProperty("nickname", openid.substring("openid-".length()));
                entity.addProperty("headimgurl", "");
                entity.addProperty("openid", openid);
                entity.addProperty("unionid", "union-" + openid);
                entity.addProperty("originalId", request.param("originalId"));
                entity.addProperty("bindUserId", bindings.getOrDefault(openid, "0"));
                body.add("entity", entity);
            }
            return AppServer.Response.json(body);
        });

        // binds the follower of a scanned ticket to the account (user name or phone in userForm.mobile)
        server.get(WECHAT, "/web/weChat/third/bind/mobile", request -> {
            UserEndpoints.Account account = UserEndpoints.account(String.valueOf(request.param("userForm.mobile")));
            String openid = request.param("userForm.openId");
            boolean valid = account != null && openid != null && openid.equals(tickets.get(request.param("userForm.ticket")));
            if (valid) {
                bindings.put(openid, String.valueOf(account.userId));
            }
            JsonObject body = new JsonObject();
            body.addProperty("success", valid);
            return AppServer.Response.json(body);
        });
    }
}
