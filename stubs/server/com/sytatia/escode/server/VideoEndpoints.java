// Server replacement (test scope): video courses. My courses (the classes a user bought), a class
// with its chapters and videos (open only to a buyer whose purchase has not expired, and not when
// the class is disabled), the course shopping guide (its audition videos; all videos for a buyer),
// and the skill exam's tests and submitted answers. Data: courses.json; answers in memory.
package com.sytatia.escode.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class VideoEndpoints {
    private static final String COURSE_HOST = "mobile.course-edu.example", GUIDE_HOST = "www.course-edu.example",
            MOBILE_HOST = "mobile.examapp.example";

    private static final class Store {
        List<JsonObject> classes, purchases, guides, skill_tests;
        /** username → topic id → answer video id */
        Map<String, Map<String, String>> answers = new HashMap<>();
    }

    private static Store store;

    static void register(AppServer server) {
        server.onReset(() -> {
            store = Data.json("courses.json", Store.class);
            store.answers = new HashMap<>();
        });
        // MyCourseApiService.getMyCourses: the user's classes of the subject, expired or not
        server.post(COURSE_HOST, "/course/showClass.do", request -> {
            JsonArray classes = new JsonArray();
            for (JsonObject purchase : store.purchases) {
                JsonObject course = find(store.classes, "classId", str(purchase, "classId"));
                if (str(purchase, "username").equals(request.param("username"))
                        && str(course, "productType").equals(request.param("productType"))) {
                    JsonObject row = new JsonObject();
                    row.add("classId", course.get("classId"));
                    row.add("className", course.get("className"));
                    JsonArray chapters = course.getAsJsonArray("chapters").deepCopy();
                    for (JsonElement chapter : chapters) {
                        for (JsonElement video : chapter.getAsJsonObject().getAsJsonArray("videos")) {
                            video.getAsJsonObject().add("polyvId", video.getAsJsonObject().remove("videoId"));
                        }
                    }
                    row.add("chapters", chapters);
                    classes.add(row);
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("code", "200");
            body.add("classes", classes);
            return AppServer.Response.json(body);
        });
        // UserApi.showClassInfoV2: 8945 when the user has not bought the class or it has expired
        server.post(MOBILE_HOST, "/course/showClassInfoV2.do", request -> {
            JsonObject course = find(store.classes, "classId", request.param("classId"));
            JsonObject body = new JsonObject();
            if (course == null) {
                body.addProperty("code", 404);
            } else if (!owns(request.param("username"), request.param("classId"))) {
                body.addProperty("code", 8945);
            } else {
                body.addProperty("code", 200);
                JsonObject bean = course.deepCopy();
                bean.remove("productType");
                body.add("classBean", bean);
            }
            return AppServer.Response.json(body);
        });
        // ShoppingGuideApiService.getShoppingGuide: a buyer may play every video
        server.get(GUIDE_HOST, "/xtk/prices/{priceId}.do", request -> {
            JsonObject guide = find(store.guides, "priceId", request.param("priceId"));
            if (guide == null) {
                return AppServer.Response.status(404, "no price " + request.param("priceId"));
            }
            guide = guide.deepCopy();
            if (owns(request.param("username"), str(guide, "classId"))) {
                for (JsonElement category : guide.getAsJsonArray("videos")) {
                    for (JsonElement chapter : category.getAsJsonObject().getAsJsonArray("chapters")) {
                        for (JsonElement video : chapter.getAsJsonObject().getAsJsonArray("videos")) {
                            video.getAsJsonObject().addProperty("playControl", 1);
                        }
                    }
                }
            }
            return AppServer.Response.json(guide);
        });
        // UserApi.getPracticalSkillsTests: the subject's tests with the user's submitted answers
        server.get(MOBILE_HOST, "/practicalSkills/getPracticalSkillsTestList.do", request -> {
            String user = request.param("username");
            JsonObject body = new JsonObject();
            if (user == null || user.isEmpty()) {
                body.addProperty("code", "8945");
                return AppServer.Response.json(body);
            }
            JsonArray topics = new JsonArray();
            for (JsonObject test : store.skill_tests) {
                if (str(test, "productType").equals(request.param("productType"))) {
                    JsonObject topic = test.deepCopy();
                    topic.addProperty("answerVideoId", store.answers.getOrDefault(user, new HashMap<>()).get(str(test, "id")));
                    topics.add(topic);
                }
            }
            body.addProperty("code", "200");
            body.add("topics", topics);
            return AppServer.Response.json(body);
        });
        // UserApi.addPracticalSkillsTest: topicVideoListStr is [{topicId, videoId}], each of the subject
        server.post(MOBILE_HOST, "/practicalSkills/addPracticalSkillsTest.do", request -> {
            String user = request.param("username");
            Map<String, String> given = new HashMap<>();
            boolean valid = user != null && !user.isEmpty();
            for (JsonElement element : new JsonParser().parse(request.param("topicVideoListStr")).getAsJsonArray()) {
                JsonObject answer = element.getAsJsonObject();
                JsonObject test = find(store.skill_tests, "id", str(answer, "topicId"));
                valid &= test != null && str(test, "productType").equals(request.param("productType"))
                        && !str(answer, "videoId").isEmpty();
                given.put(str(answer, "topicId"), str(answer, "videoId"));
            }
            if (valid && !given.isEmpty()) {
                store.answers.computeIfAbsent(user, key -> new HashMap<>()).putAll(given);
            }
            JsonObject body = new JsonObject();
            body.addProperty("code", valid && !given.isEmpty() ? 200 : 8945);
            return AppServer.Response.json(body);
        });
    }

    /** A purchase of the class by the user that has not expired. */
    private static boolean owns(String user, String classId) {
        for (JsonObject purchase : store.purchases) {
            if (str(purchase, "username").equals(user) && str(purchase, "classId").equals(classId)
                    && !LocalDate.parse(str(purchase, "expires")).isBefore(LocalDate.now())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject find(List<JsonObject> rows, String key, String value) {
        for (JsonObject row : rows) {
            if (str(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static String str(JsonObject row, String key) {
        JsonElement value = row == null ? null : row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
