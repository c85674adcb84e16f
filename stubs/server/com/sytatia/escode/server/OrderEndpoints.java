// Server replacement (test scope): orders. Checkout creates an order that stays unpaid (no payment
// completes here, so confirming it fails) and may send it again to pay again; coupon balances; the
// user's course orders (the pricesAndAds home page) and book orders from data/orders.json; and the
// courier's trace query (edi-q9.ns.800best.com) over the book orders' waybills.
package com.sytatia.escode.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class OrderEndpoints {
    private static final String HOST = "www.testprep.example";

    /** An order made by checkout. */
    public static final class Order {
        public String username, priceId, name, phone, address;
        public int type, coupons;
        public double totalAmount, actualAmount;
        public boolean paid;
    }

    private static final Map<String, Order> orders = new LinkedHashMap<>();
    private static JsonObject data;

    /** The orders made since reset(), by number, oldest first; for tests. */
    public static synchronized Map<String, Order> orders() {
        return new LinkedHashMap<>(orders);
    }

    static void register(AppServer server) {
        server.onReset(() -> {
            orders.clear();
            data = Data.json("orders.json").getAsJsonObject();
        });

        // ShopApi.preparedOrder: a new order of the user, unpaid
        server.post(HOST, "/xtk/prepared_order.do", request -> {
            UserEndpoints.Account account = UserEndpoints.account(request.param("payName"));
            String orderNo = request.param("orderNo");
            Order order = new Order();
            order.totalAmount = Double.parseDouble(request.param("totalAmount"));
            order.actualAmount = Double.parseDouble(request.param("actualAmount"));
            order.coupons = Integer.parseInt(request.param("coupons"));
            int code;
            if (account == null || !String.valueOf(account.userId).equals(request.param("userId"))) {
                code = 401;
            } else if (orderNo == null || orderNo.isEmpty() || orders.containsKey(orderNo) && !repeats(orders.get(orderNo), account, request)) {
                code = 409;
            } else if (orders.containsKey(orderNo)) {
                code = 200; // the user's unpaid order again, to pay it again
            } else if (order.actualAmount <= 0 || order.actualAmount > order.totalAmount
                    || order.coupons > coupons(account.username)) {
                code = 400;
            } else {
                order.username = account.username;
                order.priceId = request.param("priceId");
                order.type = Integer.parseInt(request.param("type"));
                order.name = request.param("name");
                order.phone = request.param("phone");
                order.address = request.param("address");
                orders.put(orderNo, order);
                code = 200;
            }
            return AppServer.Response.json(code(code));
        });

        // ConfirmOrderTask: 200 once the order is paid
        server.get(HOST, "/xtk/prepared_order.do", request -> {
            Order order = orders.get(request.param("orderNo"));
            return AppServer.Response.json(code(order == null ? 404 : order.paid ? 200 : 402));
        });

        // UserApi.getRemainMoney: the user's coupons (点券)
        server.post("mobile.examapp.example", "/mobileUser/getRemainMoney.do",
                request -> AppServer.Response.text(String.valueOf(coupons(request.param("username")))));

        // ShopApi.getHomePage: the user's course orders of the subject
        server.get(HOST, "/xtk/v2/pricesAndAds.do", request -> {
            JsonObject body = new JsonObject();
            body.add("basepath", data.get("basepath"));
            body.add("vips", mine(data.getAsJsonArray("vips"), request));
            return AppServer.Response.json(body);
        });

        // ShopApi.getStuffOrders: the user's book orders of the subject
        server.get(HOST, "/xtk/books.do", request -> {
            JsonObject body = new JsonObject();
            body.add("books", mine(data.getAsJsonArray("books"), request));
            return AppServer.Response.json(body);
        });

        // KdTraceApi.queryTrace: the traces of each known waybill in bizData
        server.post("edi-q9.ns.800best.com", "/kd/api/process", request -> {
            JsonObject body = new JsonObject();
            String bizData = request.param("bizData");
            boolean valid = "KD_TRACE_QUERY".equals(request.param("serviceType")) && bizData != null
                    && request.param("sign") != null && request.param("sign").matches("[0-9a-f]{32}");
            body.addProperty("result", valid);
            JsonArray logs = new JsonArray();
            JsonObject traces = data.getAsJsonObject("traces");
            for (JsonElement mailNo : valid ? Data.GSON.fromJson(bizData, JsonObject.class)
                    .getAsJsonObject("mailNos").getAsJsonArray("mailNo") : new JsonArray()) {
                if (traces.has(mailNo.getAsString())) {
                    JsonObject log = new JsonObject();
                    log.add("mailNo", mailNo);
                    JsonObject trace = new JsonObject();
                    trace.add("trace", traces.get(mailNo.getAsString()));
                    log.add("traces", trace);
                    logs.add(log);
                }
            }
            body.add("traceLogs", logs);
            return AppServer.Response.json(body);
        });
    }

    /**
     * Whether the request is the same user's order again (goods and price), still unpaid.
     */
    private static boolean repeats(Order order, UserEndpoints.Account account, AppServer.Request request) {
        return !order.paid && order.username.equals(account.username) && Objects.equals(order.priceId, request.param("priceId"))
                && order.actualAmount == Double.parseDouble(request.param("actualAmount"));
    }

    private static int coupons(String username) {
        JsonElement count = data.getAsJsonObject("coupons").get(username);
        return count == null ? 0 : count.getAsInt();
    }

    private static JsonArray mine(JsonArray items, AppServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement item : items) {
            JsonObject object = item.getAsJsonObject();
            if (object.get("username").getAsString().equals(request.param("username"))
                    && object.get("productType").getAsString().equals(request.param("productType"))) {
                list.add(object);
            }
        }
        return list;
    }

    private static JsonObject code(int code) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        return body;
    }
}
