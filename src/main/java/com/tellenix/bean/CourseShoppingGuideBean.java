/*
 * Holds the course shopping-guide response as a tree: the course's name, price and intro video;
 * its categories; each category's chapters; and each chapter's videos. isSelect, and the chapter's
 * parentId and isAudition, are public and writable. The list setters let code replace whole
 * branches after parsing.
 */
package com.tellenix.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 接口响应：课程导购，课程的名称与价格、介绍视频，以及分类下的章节与视频
 */
@Keep
public class CourseShoppingGuideBean {
    private String name;
    private double price;
    private String defVideo;
    private String defVideoName;
    private List<VideoCategory> videos;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getDefVideo() {
        return defVideo;
    }

    public String getDefVideoName() {
        return defVideoName;
    }

    public List<VideoCategory> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoCategory> videos) {
        this.videos = videos;
    }

    /**
     * Category node: parentId and parentName identify it, and chapters holds its chapter list.
     */
    @Keep
    public static class VideoCategory {
        private String parentId;
        private String parentName;
        private List<ChaptersBean> chapters;
        /**
         * Has no accessor, so callers read and write this field directly.
         */
        public boolean isSelect;

        public String getParentId() {
            return parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        /**
         * Chapter node under a category, holding the chapter's id, its name and its list of video
         * items.
         */
        @Keep
        public static class ChaptersBean {
            /**
             * Public and written directly rather than through setters; isAudition works the same
             * way.
             */
            public String parentId;
            public boolean isAudition;
            private int charpterId;
            private String charpterName;
            private List<VideoItemBean> videos;

            public void setCharpterId(int charpterId) {
                this.charpterId = charpterId;
            }

            public String getCharpterName() {
                return charpterName;
            }

            public void setCharpterName(String charpterName) {
                this.charpterName = charpterName;
            }

            public List<VideoItemBean> getVideos() {
                return videos;
            }

            public void setVideos(List<VideoItemBean> videos) {
                this.videos = videos;
            }

            /**
             * Leaf video item, storing only a title, an id and playControl.
             */
            @Keep
            public static class VideoItemBean {
                private String polyvId;
                private String title;
                /**
                 * 1：可以试听
                 */
                private int playControl;

                /**
                 * True only when playControl is 1. A value of 0, 2 or anything else means no
                 * audition.
                 */
                public boolean enableAudition() {
                    return playControl == 1;
                }

                public void setPlayControl(int playControl) {
                    this.playControl = playControl;
                }

                public String getPolyvId() {
                    return polyvId;
                }

                public void setPolyvId(String polyvId) {
                    this.polyvId = polyvId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
