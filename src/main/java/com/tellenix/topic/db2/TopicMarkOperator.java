/*
 * Reads and writes a question's collected flag and note in TopicMark through DatabaseHelper; each
 * write first ensures the question has a row, then sets one column and UpdateTime.
 */
package com.tellenix.topic.db2;

import android.database.sqlite.SQLiteDatabase;

import com.tellenix.topic.DatabaseHelper;

/**
 * 题目的收藏与笔记(TopicMark)
 */
public class TopicMarkOperator {

    public static boolean isCollected(int questionId) {
        Integer collected = new DatabaseHelper().queryForObject((cursor, index) -> cursor.getInt(0),
                "SELECT Collected FROM TopicMark WHERE QuestionId=?", String.valueOf(questionId));
        // No row (null) or any value other than 1 counts as not collected.
        return collected != null && collected == 1;
    }

    /**
     * 没有笔记时为null
     */
    public static String getNote(int questionId) {
        return new DatabaseHelper().queryForObject((cursor, index) -> cursor.getString(0),
                "SELECT Note FROM TopicMark WHERE QuestionId=?", String.valueOf(questionId));
    }

    public static void setCollected(int questionId, boolean collected) {
        update(questionId, "Collected", collected ? 1 : 0);
    }

    /**
     * 空的笔记即删除笔记
     */
    public static void saveNote(int questionId, String note) {
        // note must be non-null; "  ab " stores "ab" and an all-blank note stores NULL.
        update(questionId, "Note", note.trim().isEmpty() ? null : note.trim());
    }

    private static void update(final int questionId, final String column, final Object value) {
        new DatabaseHelper().writeDb((SQLiteDatabase db) -> {
            // INSERT OR IGNORE gives the following UPDATE a row to change for a new question;
            // column is spliced into the SQL and comes only from the two callers above.
            db.execSQL("INSERT OR IGNORE INTO TopicMark (QuestionId) VALUES (?)", new Object[]{questionId});
            db.execSQL("UPDATE TopicMark SET " + column + "=?, UpdateTime=? WHERE QuestionId=?",
                    new Object[]{value, System.currentTimeMillis(), questionId});
            return 0;
        });
    }
}
