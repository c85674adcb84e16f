/*
 * Topic source categories with their numeric codes 1 to 3. from maps a code back to its constant
 * by scanning every value.
 */
package com.tellenix.enumerate;

/**
 * 题目来源的分类，即题库中题目的MainTestItem：章节练习、模拟考试、历年真题
 */
public enum TopicSource {
    CHAPTER_PRACTICE(1),
    PRACTICE_EXAMS(2),
    CALENDAR_YEARS_EXAMS(3);

    private final int category;

    TopicSource(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }

    public static TopicSource from(int category) {
        for (TopicSource source : values()) {
            if (source.category == category) {
                return source;
            }
        }
        // Any code outside 1..3, such as 0, throws here instead of returning null.
        throw new IllegalArgumentException("no topic source " + category);
    }
}
