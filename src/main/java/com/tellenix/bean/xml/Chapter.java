/*
 * One parsed page holding two lists that start empty. They are filled through their getters, which
 * return the lists themselves.
 */
package com.tellenix.bean.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * ChapterInfo.xml中的一页(chapter)，按PageSet的顺序：章节练习的页有章(section)，考试的页有考试(exam)
 */
public class Chapter {
    private final List<UnitTopicBean> sections = new ArrayList<>();
    private final List<Exam> exams = new ArrayList<>();

    public List<UnitTopicBean> getSections() {
        return sections;
    }

    public List<Exam> getExams() {
        return exams;
    }
}
