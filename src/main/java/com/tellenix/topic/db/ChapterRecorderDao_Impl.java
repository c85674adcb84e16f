/*
 * Room implementation of ChapterRecorderDao: the insert adapter binds all fourteen columns, delete
 * reuses one shared prepared statement, and query builds a DoTopicInfo from six columns of the
 * first matching row. Delete and query bind their keys through bindKey, so both SQL strings must
 * keep the order username, product_type, topic_mode, id.
 */
package com.tellenix.topic.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tellenix.bean.topicInfo.DoTopicInfo;

/**
 * ChapterRecorderDao as Room 2.1 generates it.
 */
public final class ChapterRecorderDao_Impl implements ChapterRecorderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChapterRecorder> __insertionAdapterOfChapterRecorder;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ChapterRecorderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChapterRecorder = new EntityInsertionAdapter<ChapterRecorder>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chapter_recorder`(`username`,`product_type`,`id`,`topic_mode`,`correct_count`,`not_answer_count`,`topic_count`,`position`,`chapter_name`,`has_submit`,`start_time`,`duration`,`end_time`,`sync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChapterRecorder value) {
        // Positions follow the column order in createQuery; booleans are stored as 1 or 0 and a
        // null chapterName as SQL NULL.
        stmt.bindString(1, value.username);
        stmt.bindString(2, value.productType);
        stmt.bindString(3, value.id);
        stmt.bindLong(4, value.topicMode);
        stmt.bindLong(5, value.correctCount);
        stmt.bindLong(6, value.notAnswerCount);
        stmt.bindLong(7, value.topicCount);
        stmt.bindLong(8, value.position);
        if (value.chapterName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.chapterName);
        }
        stmt.bindLong(10, value.hasSubmit ? 1 : 0);
        stmt.bindLong(11, value.startTime);
        stmt.bindLong(12, value.duration);
        stmt.bindLong(13, value.endTime);
        stmt.bindLong(14, value.sync ? 1 : 0);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM chapter_recorder WHERE username = ? AND product_type = ? AND topic_mode = ? AND id = ?";
      }
    };
  }

  @Override
  public void insert(final ChapterRecorder recorder) {
    // The insert runs in its own transaction; without setTransactionSuccessful before
    // endTransaction the row would be rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChapterRecorder.insert(recorder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String username, final String productType, final int topicMode, final String id) {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it is returned to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      bindKey(_stmt, username, productType, topicMode, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public DoTopicInfo query(final String username, final String productType, final int topicMode, final String id) {
    final String _sql = "SELECT * FROM chapter_recorder WHERE username = ? AND product_type = ? AND topic_mode = ? AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    bindKey(_statement, username, productType, topicMode, id);
    // The four key columns are the primary key, so at most one row matches and only the first is
    // read. Columns not mapped here, such as chapter_name or sync, are not carried into the
    // result; duration becomes the elapsed time.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final DoTopicInfo _result;
      if (_cursor.moveToFirst()) {
        _result = new DoTopicInfo(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        _result.setTopicCount(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "topic_count")));
        _result.setCorrectCount(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "correct_count")));
        _result.setNotAnswerCount(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "not_answer_count")));
        _result.setElapsedTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "duration")));
        _result.setPosition(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "position")));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column is missing and
      // getColumnIndexOrThrow throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds the key in WHERE order: 1 username, 2 product_type, 3 topic_mode, 4 id. A null string is
   * bound as NULL, and since "= NULL" never matches in SQL, query then returns null and delete
   * removes nothing.
   */
  private static void bindKey(androidx.sqlite.db.SupportSQLiteProgram _stmt, String username, String productType,
      int topicMode, String id) {
    if (username == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, username);
    }
    if (productType == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, productType);
    }
    _stmt.bindLong(3, topicMode);
    if (id == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, id);
    }
  }
}
