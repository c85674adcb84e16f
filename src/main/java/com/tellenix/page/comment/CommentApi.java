package com.tellenix.page.comment;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Single;

/**
 * Retrofit service for comment endpoints. Each call is a Single that emits one response or an
 * error. addComment sends form fields, while addReply and the other calls put every value in the
 * query string, the reply text included. likeComment expects isLike as 1 to like and 0 to unlike.
 * The replyId in addReply is the parent comment's id.
 */
public interface CommentApi {
    /**
     * 加载评论
     *
     * @param feedId   视频 id
     * @param pageNum  页码
     * @param username 用户名
     * @return 评论列表
     */
    @POST("/tiku/comment/list.do")
    Single<CommentResponse> loadComments(@Query("feedId") String feedId,
                                         @Query("pageNum") int pageNum,
                                         @Query("username") String username);


    /**
     * 加载回复
     *
     * @param commentId 评论id
     * @param username  用户名
     * @return 回复列表
     */
    @POST("/tiku/comment/replyList.do")
    Single<ReplyResponse> loadReplies(@Query("id") String commentId,
                                      @Query("username") String username);


    /**
     * 发布评论
     *
     * @param username 用户名
     * @param feedId   视频id
     * @param text     内容
     * @return 返回结果
     */
    @FormUrlEncoded
    @POST("/tiku/comment/add.do")
    Single<SubmitCommentResponse> addComment(@Field("username") String username,
                                             @Field("feedId") String feedId,
                                             @Field("text") String text);

    /**
     * 发布回复
     *
     * @param replyId  评论 id
     * @param feedId   视频 id
     * @param text     回复内容
     * @param username 发回复的用户名
     * @return 返回结果
     */
    @POST("/tiku/comment/replyAdd.do")
    Single<SubmitCommentResponse> addReply(@Query("replyId") String replyId,
                                           @Query("feedId") String feedId,
                                           @Query("text") String text,
                                           @Query("username") String username);

    /**
     * 改变点赞状态
     *
     * @param commentId 评论id
     * @param username  用户名
     * @param isLike    是否点赞
     * @return 返回结果状态码
     */
    @POST("/tiku/comment/islike.do")
    Single<LikeResponse> likeComment(@Query("commentId") String commentId,
                                     @Query("username") String username,
                                     @Query("isLike") int isLike);
}
