/*
 * Immutable snapshot handed to MyCourseActivity: the class pages plus the positions to restore.
 */
package com.tellenix.ixbebex.course.mycourse;

import com.tellenix.bean.mycourse.MyCourseBean;

import java.util.List;

/**
 * 我的课程：每个班次一页，以及最后播放的班次与章节的位置
 */
public final class MyCourseWrapper {
    /**
     * Index into pageData of the page to open; MyCourseActivity also compares it with each page
     * position.
     */
    private final int classIndex;
    /**
     * Row within that class's chapter list to scroll to.
     */
    private final int chapterIndex;
    private final List<MyCourseBean.ClassBean> pageData;

    public MyCourseWrapper(int classIndex, int chapterIndex, List<MyCourseBean.ClassBean> pageData) {
        this.classIndex = classIndex;
        this.chapterIndex = chapterIndex;
        this.pageData = pageData;
    }

    public int getClassIndex() {
        return classIndex;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public List<MyCourseBean.ClassBean> getPageData() {
        return pageData;
    }
}
