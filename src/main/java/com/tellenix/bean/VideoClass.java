/*
 * Maps the class schedule response: a code, then one class with its chapters, each holding a list
 * of videos. Video extends the player's VideoEntity and adds the chapter and class it belongs to,
 * which callers set through setters. It also carries transient list flags for playing state.
 */
package com.tellenix.bean;

import androidx.annotation.Keep;

import java.util.List;

import pokercc.android.cvplayer.entity.VideoEntity;

/**
 * 接口响应：班次的章节与视频；code 8945 为课程过期或已停用
 */
@Keep
public class VideoClass {
    public int code;
    public ClassBean classBean;

    @Keep
    public static class ClassBean {
        public boolean status;
        public String classId;
        public String className;
        public List<Chapter> chapters;
    }

    @Keep
    public static class Chapter {
        public String chapterId;
        public String title;
        public List<Video> videos;
    }

    @Keep
    public static class Video extends VideoEntity {
        private String chapterId;
        private String chapterName;
        private String classId;
        private String className;
        /**
         * 列表上的播放状态
         */
        public transient boolean playing;
        /**
         * This flag is transient like the other two, so it is view state and is left out of Java
         * serialization.
         */
        public transient boolean played;
        /**
         * 有播放记录的、本章最后播放的视频
         */
        public transient boolean lastWatched;

        /**
         * No-argument constructor for building from parsed data; the three VideoEntity arguments
         * start as null.
         */
        public Video() {
            super(null, null, null);
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }
}
