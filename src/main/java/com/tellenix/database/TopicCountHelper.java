/*
 * Counts topic rows in the installed question bank's DataBaseTest table, filtered either by
 * ChapterId or by MainTestItem. Both counts go through one shared single-column count(*) query.
 */
package com.tellenix.database;

import android.content.Context;
import android.database.Cursor;

import com.tellenix.topic.DatabaseHelper;
import com.tellenix.topic.DbCallbacks;

/**
 * 已安装题库中的题数
 */
public class TopicCountHelper {
    /**
     * Maps the single count(*) column of the result row to an Integer.
     */
    private static final DbCallbacks.RowMapper<Integer> COUNT = new DbCallbacks.RowMapper<Integer>() {
        @Override
        public Integer mapRow(Cursor cursor, int index) {
            return cursor.getInt(0);
        }
    };

    /**
     * 一节练习或一套试卷的题数
     */
    public static int getTopicCount(Context context, int chapterId) {
        return count(context, "ChapterId=?", chapterId);
    }

    /**
     * 一页(PageSet的value，即MainTestItem)的题数
     */
    public static int getPageTopicCount(Context context, int page) {
        return count(context, "MainTestItem=?", page);
    }

    private static int count(Context context, String selection, int value) {
        // The value is bound as a string selection argument rather than joined into the WHERE
        // clause.
        Integer count = new DatabaseHelper(context).queryForObject(COUNT, "DataBaseTest", new String[]{"count(*)"},
                selection, new String[]{String.valueOf(value)}, null, null, null, null);
        // A null result is reported as zero topics.
        return count == null ? 0 : count;
    }
}
