/*
 * Maps the my-courses response: a string code and a list of classes, each with chapters of videos.
 * After parsing, the page fills in extra chapter fields that mark playback progress.
 */
package com.tellenix.bean.mycourse;

import androidx.annotation.Keep;

import com.tellenix.video.model.VideoPlayInfoBean;

import java.util.List;

/**
 * 接口响应：我的课程，code "200"为成功
 */
@Keep
public class MyCourseBean {
    public String code;
    public List<ClassBean> classes;

    @Keep
    public static class ClassBean {
        public String classId;
        public String className;
        public List<ChaptersBean> chapters;

        @Keep
        public static class ChaptersBean {
            public String chapterId;
            public String title;
            public List<VideosBean> videos;
            /**
             * 以下由页面填写：所属班次、本章最后播放的记录与其序号(从1起)、是否最后播放的章节
             */
            public String classId;
            public String className;
            public VideoPlayInfoBean videoPlayInfoBean;
            /**
             * This stays 0 until the page sets it, and one-based numbering keeps 0 apart from any
             * real record.
             */
            public int currentRecordIndex;
            public boolean isLast;

            @Keep
            public static class VideosBean {
                public String polyvId;
                public String title;
            }
        }
    }
}
