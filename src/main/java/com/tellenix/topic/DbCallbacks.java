/*
 * Callback shapes handed to DatabaseHelper: a write step run while the database is locked, and a
 * mapper that turns each result row into an object.
 */
package com.tellenix.topic;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * DatabaseHelper的回调
 */
public interface DbCallbacks {
    /**
     * 在数据库锁内执行的写操作，返回影响的行数
     */
    interface WriteCallback {
        long operatorDbWhatNeedLockDb(SQLiteDatabase db);
    }

    /**
     * 把查询结果的一行(index为行号)转为对象
     */
    interface RowMapper<T> {
        T mapRow(Cursor cursor, int index);
    }
}
