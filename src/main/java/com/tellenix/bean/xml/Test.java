/*
 * A paper is a TKItem under another name; it adds no fields or behaviour.
 */
package com.tellenix.bean.xml;

/**
 * 一套试卷(test)，属于一场考试(exam)
 */
public class Test extends TKItem {
    public Test(int id, String name, String role, int shareCount, String shareTarget) {
        super(id, name, role, shareCount, shareTarget);
    }
}
