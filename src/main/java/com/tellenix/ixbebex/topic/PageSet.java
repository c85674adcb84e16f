/*
 * Three question bank pages with values 1 to 3; declaration order is also the tab index, because
 * the list screen picks a page with values()[position].
 */
package com.tellenix.ixbebex.topic;

/**
 * 题库的页，顺序同ChapterInfo.xml中的chapter；value为该页题目的MainTestItem
 */
public enum PageSet {
    FREE_TOPIC(1),
    PRACTICE_EXAMS(2),
    CALENDAR_YEARS_EXAMS(3);

    private final int value;

    PageSet(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
