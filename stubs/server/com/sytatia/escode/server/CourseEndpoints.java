// Server replacement (test scope): the weekly live timetable (two forms), the trial check, the
// reservations and the watch progress. Lives are placed relative to the time of reset(); a live is
// on air between its start and end, then its replay is ready once it has a record id. Paid lives
// stay locked for every account: a trial costs its fee, reserving one needs the purchase. Weeks run
// from Monday 01:01 to the next Monday 01:01, as the app counts them. The lives that the data puts
// less than 84 hours from now are this week's: where the week has less room before (or after) now
// than they span, their distances from now shrink in proportion, so that they keep their order
// and status and stay in this week; the others are whole weeks away.
package com.sytatia.escode.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CourseEndpoints {
    private static final String HOST = "mobile.example";
    private static final long HOUR = 3600_000L;
    private static final long WEEK = 7 * 24 * HOUR;

    private static final class Live {
        int id;
        String productType, title, teacherName, teacherImg, address, classId, recordId, url;
        boolean free;
        double trialFee, startHours, hours;
        transient long start, end;

        /** The data puts this week's lives less than 84 hours from now, the others whole weeks away. */
        boolean thisWeek() {
            return Math.abs(startHours) < 84;
        }
    }

    private static final List<Live> lives = new ArrayList<>();
    private static String basepath;
    /** username → reserved live ids */
    private static final Map<String, Set<Integer>> reservations = new HashMap<>();

    static void register(AppServer server) {
        server.onReset(CourseEndpoints::load);
        // LiveApi.getLiveV4TimeTable: the course tab's week, with the status worked out here
        server.get(HOST, "/xtk/v4/timeTable/{productType}.do", request -> week(request, true));
        // CoursePriceApi.getLiveTimeTable: the same week in the older form; the app works out the status
        server.get(HOST, "/xtk/v2/timeTable/{productType}.do", request -> week(request, false));
        // LiveApi.validateLiveLessonRole: the phone segment may be empty (then the path has one less)
        AppServer.Handler vali = CourseEndpoints::validate;
        server.get(HOST, "/mobileUser/{username}/{liveLessonId}/{phone}/{productType}/vali.do", vali);
        server.get(HOST, "/mobileUser/{username}/{liveLessonId}/{productType}/vali.do", vali);
        // LiveApi.insertLiveReservation: the app sends an empty share user
        server.get(HOST, "/mobileUser/{username}/{liveLessonId}/insertliveapt.do", CourseEndpoints::reserve);
        // CoursePriceApi.getMobileUserProgress
        server.get(HOST, "/front/getMobileUserProgress.do", CourseEndpoints::progress);
    }

    private static void load() {
        JsonObject data = Data.json("lives.json").getAsJsonObject();
        basepath = data.get("basepath").getAsString();
        long now = System.currentTimeMillis();
        lives.clear();
        double before = 0, after = 0;
        for (JsonElement item : data.getAsJsonArray("lives")) {
            Live live = Data.GSON.fromJson(item, Live.class);
            lives.add(live);
            if (live.thisWeek()) {
                before = Math.max(before, -live.startHours);
                after = Math.max(after, live.startHours);
            }
        }
        long weekStart = weekStart(now);
        double early = Math.min(1, (now - weekStart) / (before * HOUR + 1));
        double late = Math.min(1, (weekStart + WEEK - now) / (after * HOUR + 1));
        for (Live live : lives) {
            double scale = !live.thisWeek() ? 1 : live.startHours < 0 ? early : late;
            double endScale = !live.thisWeek() ? 1 : live.startHours + live.hours <= 0 ? early : late;
            live.start = now + (long) (live.startHours * HOUR * scale);
            live.end = now + (long) ((live.startHours + live.hours) * HOUR * endScale);
        }
        lives.sort((a, b) -> Long.compare(a.start, b.start));
        reservations.clear();
    }

    private static Set<Integer> reserved(String username) {
        return reservations.computeIfAbsent(username == null ? "" : username, u -> new HashSet<>());
    }

    private static Live find(String id) {
        for (Live live : lives) {
            if (String.valueOf(live.id).equals(id)) {
                return live;
            }
        }
        return null;
    }

    /**
     * The Monday 01:01 that begins the week holding now, as the app counts its weeks
     * (CourseViewModel, LiveViewModel).
     */
    private static long weekStart(long now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 1);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() > now ? calendar.getTimeInMillis() - WEEK : calendar.getTimeInMillis();
    }

    /**
     * Lives of the product starting in [from, to); without a range, this week.
     */
    private static AppServer.Response week(AppServer.Request request, boolean withStatus) {
        String productType = request.param("productType");
        if (!ProductEndpoints.isProduct(productType)) {
            return AppServer.Response.status(404, "no product " + productType);
        }
        long now = System.currentTimeMillis();
        String from = request.param("from"), to = request.param("to");
        long start = from == null ? weekStart(now) : Long.parseLong(from);
        long end = to == null ? weekStart(now) + WEEK : Long.parseLong(to);
        Set<Integer> reserved = reserved(request.param("username"));
        JsonArray list = new JsonArray();
        for (Live live : lives) {
            if (!live.productType.equals(productType) || live.start < start || live.start >= end) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", live.id);
            item.addProperty("title", live.title);
            item.addProperty("teacherName", live.teacherName);
            item.addProperty("teacherImg", live.teacherImg);
            item.addProperty("address", live.address);
            item.addProperty("recordId", live.recordId);
            item.addProperty("startTime", live.start);
            item.addProperty("endTime", live.end);
            item.addProperty("hasPermission", live.free);
            if (withStatus) {
                item.addProperty("liveStatus", now >= live.end
                        ? (live.recordId == null || live.recordId.isEmpty() ? "PLAY_BACK_PREPARING" : "PLAY_BACK_READY")
                        : now >= live.start ? "LIVING" : reserved.contains(live.id) ? "ORDERED" : "NOT_ORDER");
            } else {
                item.addProperty("classId", live.classId);
                item.addProperty("url", live.url);
                int appointments = 0;
                for (Set<Integer> ids : reservations.values()) {
                    appointments += ids.contains(live.id) ? 1 : 0;
                }
                item.addProperty("appointNum", appointments);
            }
            list.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("basepath", basepath);
        body.add("list", list);
        if (!withStatus) {
            JsonArray classIds = new JsonArray();
            reserved.forEach(id -> classIds.add(String.valueOf(id)));
            body.add("classIds", classIds);
        }
        return AppServer.Response.json(body);
    }

    /**
     * ret 1: free, enter; ret 0: a paid live with a trial, at its fee; ret -1: refused.
     */
    private static AppServer.Response validate(AppServer.Request request) {
        Live live = find(request.param("liveLessonId"));
        long now = System.currentTimeMillis();
        JsonObject body = new JsonObject();
        if (live == null || now < live.start || now >= live.end) {
            body.addProperty("ret", -1);
            body.addProperty("msg", "这节直播课现在不在直播");
        } else if (live.free) {
            body.addProperty("ret", 1);
        } else if (live.trialFee > 0) {
            body.addProperty("ret", 0);
            body.addProperty("fee", live.trialFee);
        } else {
            body.addProperty("ret", -1);
        }
        return AppServer.Response.json(body);
    }

    /**
     * LiveReservation codes: 1 reserved, 2 the course must be bought first, 3 already reserved,
     * -1 no such live.
     */
    private static AppServer.Response reserve(AppServer.Request request) {
        Live live = find(request.param("liveLessonId"));
        Set<Integer> reserved = reserved(request.param("username"));
        String ret;
        if (live == null) {
            ret = "-1";
        } else if (!live.free) {
            ret = "2";
        } else if (!reserved.add(live.id)) {
            ret = "3";
        } else {
            ret = "1";
        }
        JsonObject body = new JsonObject();
        body.addProperty("ret", ret);
        return AppServer.Response.json(body);
    }

    private static AppServer.Response progress(AppServer.Request request) {
        JsonObject body = new JsonObject();
        body.addProperty("needShow", false);
        for (JsonElement element : Data.json("watch_progress.json").getAsJsonArray()) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("username").getAsString().equals(request.param("queryByPhone"))
                    && row.get("productType").getAsString().equals(request.param("queryProductType"))) {
                body.addProperty("needShow", row.get("watchedLives").getAsInt() > 0);
                body.addProperty("content", String.format("已看%d/%d节直播，共%d分钟，继续加油",
                        row.get("watchedLives").getAsInt(), row.get("totalLives").getAsInt(), row.get("minutes").getAsInt()));
            }
        }
        return AppServer.Response.json(body);
    }
}
