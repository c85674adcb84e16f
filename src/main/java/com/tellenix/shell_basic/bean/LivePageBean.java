/*
 * Holds a week of live lessons: list has the lessons, kslist the test topics, and classIds the ids
 * the user reserved. A LiveItemBean has no status after parsing unless the response carries one.
 * ensureTeachCastStatus derives it from the clock, the start and end times, recordId and the
 * reserved ids, and LiveFragment's adapter turns it into a label by ordinal. On a lesson, url,
 * surl, appointNum, the recommended price id, the test topic and the status have setters, while
 * recordId and baseUrl are public fields.
 */
package com.tellenix.shell_basic.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 一周的直播课表
 */
@Keep
public class LivePageBean {
    private String basepath;
    private List<LiveItemBean> list;
    private List<LiveTestTopicBean> kslist;
    /**
     * 当前用户已预约的直播id
     */
    private List<String> classIds;

    public String getBasepath() {
        return basepath;
    }

    public List<LiveItemBean> getList() {
        return list;
    }

    public List<LiveTestTopicBean> getKslist() {
        return kslist;
    }

    public List<String> getClassIds() {
        return classIds;
    }

    /**
     * The order of the constants matters: LiveFragment's adapter indexes its status texts by
     * ordinal, so reordering or inserting constants shifts the labels.
     */
    public enum LiveStatus {
        LIVING, ORDERED, NOT_ORDER, PLAY_BACK_PREPARING, PLAY_BACK_READY
    }

    @Keep
    public static class LiveTestTopicBean {
        private int id;

        public int getId() {
            return id;
        }
    }

    @Keep
    public static class LiveItemBean {
        private int id;
        private String title;
        private String teacherName;
        private String teacherImg;
        /**
         * 直播间id
         */
        private String address;
        /**
         * 回放id，多个以逗号分隔
         */
        public String recordId;
        public String baseUrl;
        private String url;
        private String surl;
        private String classId;
        /**
         * Both times are compared with System.currentTimeMillis and formatted through Date, so
         * they are epoch milliseconds.
         */
        private long startTime;
        private long endTime;
        private boolean hasPermission;
        private int appointNum;
        private String recommendEverstarPriceId;
        private LiveTestTopicBean liveTestTopicBean;
        /**
         * Null until parsing, setTeachCastStatus or ensureTeachCastStatus sets it.
         */
        private LiveStatus teachCastStatus;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherImg() {
            return teacherImg;
        }

        public String getAddress() {
            return address;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSurl() {
            return surl;
        }

        public void setSurl(String surl) {
            this.surl = surl;
        }

        public String getClassId() {
            return classId;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public boolean isHasPermission() {
            return hasPermission;
        }

        public int getAppointNum() {
            return appointNum;
        }

        public void setAppointNum(int appointNum) {
            this.appointNum = appointNum;
        }

        public String getRecommendEverstarPriceId() {
            return recommendEverstarPriceId;
        }

        public void setRecommendEverstarPriceId(String recommendEverstarPriceId) {
            this.recommendEverstarPriceId = recommendEverstarPriceId;
        }

        public LiveTestTopicBean getLiveTestTopicBean() {
            return liveTestTopicBean;
        }

        public void setLiveTestTopicBean(LiveTestTopicBean liveTestTopicBean) {
            this.liveTestTopicBean = liveTestTopicBean;
        }

        public LiveStatus getTeachCastStatus() {
            return teachCastStatus;
        }

        public void setTeachCastStatus(LiveStatus teachCastStatus) {
            this.teachCastStatus = teachCastStatus;
        }

        /**
         * 按直播时间定出状态：结束后有回放id为可看回放，否则回放准备中；未开始的看是否已预约
         */
        public void ensureTeachCastStatus(List<String> orderedIds) {
            // The clock is read once, so all three comparisons use the same instant.
            long now = System.currentTimeMillis();
            // The end time is checked first and inclusively. Example: a lesson from 10:00 to 11:00
            // checked at exactly 11:00 gets a playback state, not LIVING.
            if (now >= endTime) {
                // A null or empty recordId gives PLAY_BACK_PREPARING, and any other value, even a
                // single id, gives PLAY_BACK_READY.
                teachCastStatus = TextUtils.isEmpty(recordId) ? LiveStatus.PLAY_BACK_PREPARING : LiveStatus.PLAY_BACK_READY;
            } else if (now >= startTime) {
                teachCastStatus = LiveStatus.LIVING;
            } else {
                // The reserved ids are strings, so the int id is converted first: id 42 matches
                // only the entry "42", not "042". A null list makes every upcoming lesson
                // NOT_ORDER.
                teachCastStatus = orderedIds != null && orderedIds.contains(String.valueOf(id)) ? LiveStatus.ORDERED : LiveStatus.NOT_ORDER;
            }
        }
    }
}
