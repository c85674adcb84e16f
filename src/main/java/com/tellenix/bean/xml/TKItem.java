/*
 * One practice item parsed from the question bank. The id, name, role and share settings are fixed
 * at construction, while the topic total and the user's DoTopicInfo are set later and can change
 * when lists reload. Test subclasses it so that papers share the same fields.
 */
package com.tellenix.bean.xml;

import com.tellenix.bean.topicInfo.DoTopicInfo;

/**
 * 题库ChapterInfo.xml中的一节练习(item)：题目以它的id为ChapterId；
 * 题数与当前用户的进度由列表加载时填入
 */
public class TKItem {
    private final int id;
    private final String name;
    /** free、taste、share或vip */
    private final String role;
    /** 分享解锁需要的分享次数与分享的去处 */
    private final int shareCount;
    private final String shareTarget;
    /**
     * Stays 0 until setTotal is called.
     */
    private int total;
    /**
     * Null until setDoTopicInfo is called.
     */
    private DoTopicInfo doTopicInfo;

    public TKItem(int id, String name, String role, int shareCount, String shareTarget) {
        this.id = id;
        this.name = name;
        this.role = role;
        this.shareCount = shareCount;
        this.shareTarget = shareTarget;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getShareTarget() {
        return shareTarget;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 未做过时为null
     */
    public DoTopicInfo getDoTopicInfo() {
        return doTopicInfo;
    }

    public void setDoTopicInfo(DoTopicInfo doTopicInfo) {
        this.doTopicInfo = doTopicInfo;
    }
}
