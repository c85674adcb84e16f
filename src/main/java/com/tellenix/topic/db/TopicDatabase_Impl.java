/*
 * Room database implementation with one table, chapter_recorder, and one DAO. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates, drops and validates that table and forwards create
 * and open events to registered callbacks. createInvalidationTracker watches the same table so
 * observers learn of writes. chapterRecorderDao lazily builds a single DAO bound to this database,
 * and clearAllTables empties the table off the main thread. The table name must stay identical
 * across the CREATE, DROP, DELETE, tracker and validation code.
 */
package com.tellenix.topic.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class TopicDatabase_Impl extends TopicDatabase {
  /**
   * Volatile so that threads reading without the lock see a DAO written inside the synchronized
   * block only once it is fully built.
   */
  private volatile ChapterRecorderDao _chapterRecorderDao;

  @Override
  public ChapterRecorderDao chapterRecorderDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two threads that both saw null from each creating a DAO.
    if (_chapterRecorderDao != null) {
      return _chapterRecorderDao;
    } else {
      synchronized(this) {
        if(_chapterRecorderDao == null) {
          _chapterRecorderDao = new ChapterRecorderDao_Impl(this);
        }
        return _chapterRecorderDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, since the delete, checkpoint and vacuum can
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chapter_recorder`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally means a failed DELETE is rolled back rather than left
      // open; the checkpoint after it flushes the write-ahead log into the main database file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open; otherwise the freed space is simply not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "chapter_recorder");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; the first hash string is the identity hash Room
    // compares with the value stored in room_master_table when the database opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key lets the same id appear once for each username, product_type
        // and topic_mode combination; chapter_name is the only column that may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chapter_recorder` (`username` TEXT NOT NULL, `product_type` TEXT NOT NULL, `id` TEXT NOT NULL, `topic_mode` INTEGER NOT NULL, `correct_count` INTEGER NOT NULL, `not_answer_count` INTEGER NOT NULL, `topic_count` INTEGER NOT NULL, `position` INTEGER NOT NULL, `chapter_name` TEXT, `has_submit` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `sync` INTEGER NOT NULL, PRIMARY KEY(`username`, `product_type`, `id`, `topic_mode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed row id with INSERT OR REPLACE keeps exactly one hash row, holding the same hash
        // passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e316b6a00fff0de96d129018013a2efd\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `chapter_recorder`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before callbacks run, so
        // callback code can already query and be observed.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected schema: the last argument is the column's position in the primary key, 1 to 4
        // for username, product_type, id and topic_mode and 0 for non-key columns; the boolean
        // marks NOT NULL and is false only for chapter_name.
        final HashMap<String, TableInfo.Column> _columnsChapterRecorder = new HashMap<String, TableInfo.Column>(14);
        _columnsChapterRecorder.put("username", new TableInfo.Column("username", "TEXT", true, 1));
        _columnsChapterRecorder.put("product_type", new TableInfo.Column("product_type", "TEXT", true, 2));
        _columnsChapterRecorder.put("id", new TableInfo.Column("id", "TEXT", true, 3));
        _columnsChapterRecorder.put("topic_mode", new TableInfo.Column("topic_mode", "INTEGER", true, 4));
        _columnsChapterRecorder.put("correct_count", new TableInfo.Column("correct_count", "INTEGER", true, 0));
        _columnsChapterRecorder.put("not_answer_count", new TableInfo.Column("not_answer_count", "INTEGER", true, 0));
        _columnsChapterRecorder.put("topic_count", new TableInfo.Column("topic_count", "INTEGER", true, 0));
        _columnsChapterRecorder.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsChapterRecorder.put("chapter_name", new TableInfo.Column("chapter_name", "TEXT", false, 0));
        _columnsChapterRecorder.put("has_submit", new TableInfo.Column("has_submit", "INTEGER", true, 0));
        _columnsChapterRecorder.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0));
        _columnsChapterRecorder.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsChapterRecorder.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0));
        _columnsChapterRecorder.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapterRecorder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChapterRecorder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChapterRecorder = new TableInfo("chapter_recorder", _columnsChapterRecorder, _foreignKeysChapterRecorder, _indicesChapterRecorder);
        final TableInfo _existingChapterRecorder = TableInfo.read(_db, "chapter_recorder");
        // Any difference in columns, types, nullability, key order, foreign keys or indices fails
        // the open, with both schemas in the message, instead of letting the DAO run against a
        // mismatched table.
        if (! _infoChapterRecorder.equals(_existingChapterRecorder)) {
          throw new IllegalStateException("Migration didn't properly handle chapter_recorder(com.tellenix.topic.db.ChapterRecorder).\n"
                  + " Expected:\n" + _infoChapterRecorder + "\n"
                  + " Found:\n" + _existingChapterRecorder);
        }
      }
    }, "e316b6a00fff0de96d129018013a2efd", "b9124ec5587d2d511287423ac790b167");
    // The helper comes from the configuration's own factory, so the SQLite backend is whatever the
    // builder supplied; the callback set here is what drives the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
