/*
 * An exam's name, hardness and total score, fixed at construction, plus a list of Test papers that
 * starts empty and is filled through getTests. Hardness and score stay strings; nothing here
 * parses them.
 */
package com.tellenix.bean.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * 一场考试(exam)及其试卷
 */
public class Exam {
    private final String name;
    private final String hardness;
    private final String totalScore;
    private final List<Test> tests = new ArrayList<>();

    public Exam(String name, String hardness, String totalScore) {
        this.name = name;
        this.hardness = hardness;
        this.totalScore = totalScore;
    }

    public String getName() {
        return name;
    }

    public String getHardness() {
        return hardness;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public List<Test> getTests() {
        return tests;
    }
}
