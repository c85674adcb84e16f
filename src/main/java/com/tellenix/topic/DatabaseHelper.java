/*
 * Owns one shared SQLiteDatabase for the current product and hands it to callbacks and row mappers
 * under a single static lock. open decides whether to reopen by comparing a key made from the
 * database path and the version file's modification time. When the product or the installed
 * resource changes, it closes the old handle, creates missing tables and refills DataBaseTest from
 * TopicBankManager. writeDb passes the handle to a write callback, and the query methods run SQL
 * and turn rows into objects through map, which caps the row count and always closes the cursor.
 */
package com.tellenix.topic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.tellenix.bean.TopicEntity;
import com.tellenix.contract.AppComponent;
import com.tellenix.func.resource.ResourceStore;
import com.tellenix.global.ProductManager;
import com.tellenix.topicbank.TopicBankManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 当前科目的做题数据库(databases/topic_科目.db)：
 * <ul>
 * <li>DataBaseTest：已安装题库的题目，题库文件改变后由TopicBankManager重新填入</li>
 * <li>TopicAnswer：作答记录，HasSync为文字'true'/'false'</li>
 * <li>TopicWrongSet：错题集，status_queue为状态队列，HasSync、Deleted为0/1</li>
 * <li>TopicMark：收藏与笔记</li>
 * </ul>
 * 所有读写在同一把锁内进行。
 */
public class DatabaseHelper {
    /**
     * Every statement uses IF NOT EXISTS, so running them again on each reopen leaves existing
     * tables and their rows alone, and a changed column list here never alters a table that
     * already exists.
     */
    private static final String[] TABLES = {
            "CREATE TABLE IF NOT EXISTS DataBaseTest (QuestionId INTEGER PRIMARY KEY, MainTestItem INTEGER NOT NULL,"
                    + " ChapterId INTEGER NOT NULL, Stem TEXT, Options TEXT, Answer TEXT, Analysis TEXT)",
            "CREATE TABLE IF NOT EXISTS TopicAnswer (QuestionId INTEGER NOT NULL, SubQuestionId INTEGER NOT NULL,"
                    + " TopicMode INTEGER NOT NULL, UpdateTime INTEGER, UserAnswer TEXT, HasSync TEXT NOT NULL DEFAULT 'false',"
                    + " ZoneId TEXT, PRIMARY KEY (QuestionId, SubQuestionId, TopicMode))",
            "CREATE TABLE IF NOT EXISTS TopicWrongSet (QuestionId INTEGER PRIMARY KEY, CreateTime INTEGER,"
                    + " status_queue TEXT NOT NULL, HasSync INTEGER NOT NULL DEFAULT 0, Deleted INTEGER NOT NULL DEFAULT 0,"
                    + " TopicSessionId INTEGER)",
            "CREATE TABLE IF NOT EXISTS TopicMark (QuestionId INTEGER PRIMARY KEY, Collected INTEGER NOT NULL DEFAULT 0,"
                    + " Note TEXT, UpdateTime INTEGER)"};
    /**
     * The lock is static, so every instance serializes on it even though each keeps its own
     * context.
     */
    private static final Object LOCK = new Object();
    /**
     * database and openedFor are shared by all instances and touched only in open, which every
     * public method calls while holding LOCK.
     */
    private static SQLiteDatabase database;
    /**
     * Key of the handle that is currently open; it is null until the first open, so the first call
     * always opens.
     */
    private static String openedFor;

    private final Context context;

    public DatabaseHelper() {
        this(AppComponent.getInstance().getContext());
    }

    public DatabaseHelper(Context context) {
        // Only the application context is kept, so a helper created from an activity does not
        // retain that activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 打开当前科目的数据库；题库文件改变后先重新填入DataBaseTest
     */
    private SQLiteDatabase open() {
        // Read on every access, so switching the current product switches the database at the next
        // call.
        String productType = ProductManager.getCurrentProduct().getProductType();
        File file = context.getDatabasePath("topic_" + productType + ".db");
        File version = new ResourceStore(context, productType).getVersionFile();
        // A different product or a reinstalled resource with a new modification time changes the
        // key and forces a reopen; File.lastModified gives 0 for a missing version file, which
        // still yields a stable key.
        String key = file + "@" + version.lastModified();
        if (!key.equals(openedFor)) {
            // The previous handle is closed before the new one is opened.
            if (database != null) {
                database.close();
            }
            // Creates the databases directory if it is absent, and openOrCreateDatabase throws if
            // the file still cannot be created.
            file.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
            for (String table : TABLES) {
                database.execSQL(table);
            }
            // The refill runs before openedFor is set, so if loading or inserting topics throws,
            // the key stays stale and the next call repeats the whole open.
            fillQuestions(database, TopicBankManager.getInstance(context).getTopics());
            openedFor = key;
        }
        return database;
    }

    private static void fillQuestions(SQLiteDatabase db, List<TopicEntity> topics) {
        // One transaction makes the delete and all inserts land together; on any exception it is
        // never marked successful, so endTransaction rolls back and the old rows stay.
        db.beginTransaction();
        try {
            db.delete("DataBaseTest", null, null);
            // The statement is compiled once and rebound for each topic; bindString rejects null,
            // so a null stem or answer aborts the whole refill.
            SQLiteStatement insert = db.compileStatement("INSERT INTO DataBaseTest (QuestionId, MainTestItem, ChapterId,"
                    + " Stem, Options, Answer, Analysis) VALUES (?,?,?,?,?,?,?)");
            for (TopicEntity topic : topics) {
                insert.bindLong(1, topic.getQuestionId());
                insert.bindLong(2, topic.getMainTestItem());
                insert.bindLong(3, topic.getChapterId());
                insert.bindString(4, topic.getStem());
                // The options are stored as one text joined by newlines, e.g. options A, B and C
                // become "A\nB\nC".
                insert.bindString(5, TextUtils.join("\n", topic.getOptions()));
                insert.bindString(6, topic.getAnswer());
                // String.valueOf converts the analysis to text before binding, and a null object
                // reference becomes the text "null".
                insert.bindString(7, String.valueOf(topic.getAnalysis()));
                insert.executeInsert();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public long writeDb(DbCallbacks.WriteCallback callback) {
        // The callback runs while the lock is held and receives the open handle, so its work ends
        // within the call; its return value is passed back as is.
        synchronized (LOCK) {
            return callback.operatorDbWhatNeedLockDb(open());
        }
    }

    public <T> List<T> queryForList(DbCallbacks.RowMapper<T> mapper, String sql, String[] args) {
        synchronized (LOCK) {
            // Integer.MAX_VALUE sets no practical cap, so every row is read.
            return map(mapper, open().rawQuery(sql, args), Integer.MAX_VALUE);
        }
    }

    /**
     * 第一行，没有结果时为null
     */
    public <T> T queryForObject(DbCallbacks.RowMapper<T> mapper, String sql, String... args) {
        synchronized (LOCK) {
            // Only the first row is mapped, even when the SQL returns more, because map stops
            // after one.
            return first(map(mapper, open().rawQuery(sql, args), 1));
        }
    }

    public <T> T queryForObject(DbCallbacks.RowMapper<T> mapper, String table, String[] columns, String selection,
                                String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        synchronized (LOCK) {
            // Works like the raw form but builds the SQL from parts through SQLiteDatabase.query;
            // limit is a string such as "1" or null.
            return first(map(mapper, open().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit), 1));
        }
    }

    private static <T> T first(List<T> rows) {
        // An empty result gives null, so a mapper that returns null for a row looks the same as no
        // row.
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static <T> List<T> map(DbCallbacks.RowMapper<T> mapper, Cursor cursor, int max) {
        List<T> rows = new ArrayList<>();
        try {
            // The size check runs before moveToNext, so the cursor is never advanced past the last
            // needed row; with max 1 the loop maps one row and stops. The mapper receives the
            // cursor's zero-based position as its row number.
            while (rows.size() < max && cursor.moveToNext()) {
                rows.add(mapper.mapRow(cursor, cursor.getPosition()));
            }
        } finally {
            // Closing in finally releases the cursor even when the mapper throws, and the
            // exception still propagates.
            cursor.close();
        }
        return rows;
    }
}
