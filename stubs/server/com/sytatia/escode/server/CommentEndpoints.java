// Server replacement (test scope): comments on a feed, their replies and each user's likes
// (CommentApi, /tiku/comment/*.do on the mobile host). Data: comments.json; state in memory.
package com.sytatia.escode.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class CommentEndpoints {
    private static final String HOST = "mobile.examapp.example";
    private static final String OK = "200", FAIL = "8945", SENSITIVE = "8425";

    /** A comment (feed_id set) or a reply (feed_id null). */
    static final class Post {
        String id, feed_id, creator_id, content;
        long create_time;
        Set<String> likes = new LinkedHashSet<>();
        List<Post> replies = new ArrayList<>();
    }

    private static final class Store {
        int page_size;
        List<String> sensitive_words;
        List<Post> comments;
        int next;
    }

    private static Store store;

    static void register(AppServer server) {
        server.onReset(() -> {
            store = Data.json("comments.json", Store.class);
            store.next = 1000;
        });
        // loadComments: one page (1-based) of the feed's comments, newest first
        server.post(HOST, "/tiku/comment/list.do", request -> {
            String user = request.param("username");
            List<Post> feed = new ArrayList<>();
            for (Post comment : store.comments) {
                if (comment.feed_id.equals(request.param("feedId"))) {
                    feed.add(comment);
                }
            }
            feed.sort(Comparator.comparingLong((Post p) -> p.create_time).reversed());
            int from = (Integer.parseInt(request.param("pageNum")) - 1) * store.page_size;
            JsonArray list = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + store.page_size, feed.size()); i++) {
                Post comment = feed.get(i);
                JsonObject row = json(comment, user);
                row.addProperty("feed_id", comment.feed_id);
                row.addProperty("user_img", "");
                row.addProperty("count", comment.replies.size());
                JsonArray preview = new JsonArray();
                if (!comment.replies.isEmpty()) {
                    preview.add(json(comment.replies.get(0), user));
                }
                row.add("replys", preview);
                list.add(row);
            }
            return list(list);
        });
        // loadReplies: the comment's replies, oldest first
        server.post(HOST, "/tiku/comment/replyList.do", request -> {
            JsonArray list = new JsonArray();
            Post comment = find(request.param("id"));
            if (comment != null && comment.feed_id != null) {
                for (Post reply : comment.replies) {
                    list.add(json(reply, request.param("username")));
                }
            }
            return list(list);
        });
        server.post(HOST, "/tiku/comment/add.do", request -> {
            String feedId = request.param("feedId");
            return submit(request.param("username"), request.param("text"),
                    feedId == null || feedId.isEmpty() ? null : store.comments, feedId);
        });
        // addReply: replyId is the parent comment's id
        server.post(HOST, "/tiku/comment/replyAdd.do", request -> {
            Post comment = find(request.param("replyId"));
            return submit(request.param("username"), request.param("text"),
                    comment == null || comment.feed_id == null ? null : comment.replies, null);
        });
        // likeComment: a comment's or a reply's id; isLike 1 likes, 0 unlikes
        server.post(HOST, "/tiku/comment/islike.do", request -> {
            String user = request.param("username");
            Post post = find(request.param("commentId"));
            if (post == null || user == null || user.isEmpty()) {
                return code(FAIL, null);
            }
            if ("1".equals(request.param("isLike"))) {
                post.likes.add(user);
            } else {
                post.likes.remove(user);
            }
            return code(OK, null);
        });
    }

    private static AppServer.Response submit(String user, String text, List<Post> into, String feedId) {
        if (into == null || user == null || user.isEmpty() || text == null || text.trim().isEmpty()) {
            return code(FAIL, null);
        }
        for (String word : store.sensitive_words) {
            if (text.contains(word)) {
                return code(SENSITIVE, null);
            }
        }
        Post post = new Post();
        post.id = (feedId == null ? "r" : "c") + store.next++;
        post.feed_id = feedId;
        post.creator_id = user;
        post.content = text;
        post.create_time = System.currentTimeMillis();
        into.add(post);
        return code(OK, post.id);
    }

    private static Post find(String id) {
        for (Post comment : store.comments) {
            if (comment.id.equals(id)) {
                return comment;
            }
            for (Post reply : comment.replies) {
                if (reply.id.equals(id)) {
                    return reply;
                }
            }
        }
        return null;
    }

    private static JsonObject json(Post post, String user) {
        JsonObject row = new JsonObject();
        row.addProperty("id", post.id);
        row.addProperty("creator_id", post.creator_id);
        row.addProperty("content", post.content);
        row.addProperty("create_time", post.create_time);
        row.addProperty("is_like", post.likes.contains(user) ? 1 : 0);
        row.addProperty("like_count", post.likes.size());
        return row;
    }

    private static AppServer.Response list(JsonArray list) {
        JsonObject body = new JsonObject();
        body.add("list", list);
        return AppServer.Response.json(body);
    }

    private static AppServer.Response code(String code, String uuid) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("uuid", uuid);
        return AppServer.Response.json(body);
    }
}
