// Server replacement (test scope): the live room's evaluations and attendance record.
package com.sytatia.escode.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class LiveEndpoints {
    /**
     * "username liveId" to the support given (1 satisfied, 0 not).
     */
    private static final Map<String, Integer> evaluations = new HashMap<>();

    static void register(AppServer server) {
        server.onReset(evaluations::clear);
        // LiveViewModel.submitEvaluate: one evaluation per user and live, support 0 or 1
        server.post("mobile.examapp.example", "/live/evaluate.do", request -> {
            String username = request.param("username");
            String liveId = request.param("liveId");
            String support = request.param("support");
            if (Data.empty(username) || Data.empty(liveId) || !("0".equals(support) || "1".equals(support))) {
                return answer(1, "参数错误");
            }
            String key = username + " " + liveId;
            if (evaluations.containsKey(key)) {
                return answer(2, "已经评价过了");
            }
            evaluations.put(key, Integer.parseInt(support));
            return answer(0, "评价成功");
        });
        // LiveViewModel.saveLiveRecord: the user attended the live
        server.post("mobile.examapp.example", "/live/saveLiveRecord.do", request -> {
            if (Data.empty(request.param("username")) || Data.empty(request.param("liveId"))) {
                return answer(1, "参数错误");
            }
            return answer(0, "");
        });
    }

    private static AppServer.Response answer(int code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        return AppServer.Response.json(body);
    }
}
