/*
 * Keeps the local wrong-question set in the TopicWrongSet table, where each row holds a
 * status_queue string of single-digit mastery states, a HasSync flag stored as 0 or 1, and a
 * Deleted flag set in place of removing rows. Local answers come in through recordAnswer, which
 * reads the current queue, appends a new state and rewrites the row as unsynced;
 * queryUnsyncedItems then returns the last state of each unsynced, undeleted row. Incoming
 * TopicWrongItem lists go through syncWrongItems, which calls markDeletedExcept, updateWrongItems
 * and insertWrongItems in that order, each in its own writeDb call, and leaves the rows it touches
 * marked synced. Counting joins DataBaseTest so results can be filtered by MainTestItem.
 */
package com.tellenix.topic.db2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.tellenix.topic.DatabaseHelper;
import com.tellenix.topic.DbCallbacks;
import com.tellenix.bean.TopicEntity;
import com.tellenix.bean.db.TopicWrongBean;
import com.tellenix.bean.response.TopicWrongResponse;
import com.tellenix.util.CollectionUtils;

import org.apache.commons.lang3.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopicWrongSetOperator {

    public static final String TAG = "TopicWrongSetOperator";

    /**
     * Removes every row outright, unlike the Deleted flag set by the sync path; returns true when
     * at least one row was removed.
     */
    public static boolean deleteAll(){
        long result = new DatabaseHelper().writeDb(new DbCallbacks.WriteCallback() {
            @Override
            public long operatorDbWhatNeedLockDb(SQLiteDatabase db) {
                return db.delete("TopicWrongSet", null, null);
            }
        });
        return result!=0;
    }

    /**
     * Builds the filter used by countWrongItems, which has to join DataBaseTest because the
     * MainTestItem condition names that table. A mainTestItem of 0 or less drops its condition,
     * and so does a state below 0. For example, (3, 1) gives WHERE TopicWrongSet.Deleted=0 AND
     * DataBaseTest.MainTestItem=3 AND substr(status_queue,length(status_queue),1)='1'.
     */
    @NonNull
    @VisibleForTesting
    public static String buildWhereClause(int mainTestItem, int wrongItemQueueState) {

        String where = MessageFormat.format(" WHERE {0}={1} ", "TopicWrongSet.Deleted", 0);

        // Passed as a String because MessageFormat would format an int with locale grouping,
        // turning 1234 into "1,234".
        if (mainTestItem > 0) {
            where += MessageFormat.format(" AND {0}.{1}={2} ", "DataBaseTest", "MainTestItem", String.valueOf(mainTestItem));
        }

        // substr starting at position length(status_queue) with length 1 yields the final
        // character, so queue "012" matches state 2 but not 0 or 1.
        if (wrongItemQueueState >= 0) {
            //按错题队列的最后一位状态筛选
            where += "AND substr(status_queue,length(status_queue),1)='" + wrongItemQueueState + "'";
        }
        return where;
    }


    /**
     * 插入错题到数据库
     *
     * @param items 待插入错题
     */
    public static long insertWrongItems(final List<TopicWrongResponse.TopicWrongItem> items) {
        if (CollectionUtils.isEmpty(items)) {
            return 0;
        }
        long resultCount = new DatabaseHelper().writeDb(new DbCallbacks.WriteCallback() {
            @Override
            public long operatorDbWhatNeedLockDb(SQLiteDatabase db) {
                long insertRows = 0;
                try {
                    db.beginTransaction();
                    final List<String> columns = Arrays.asList(
                            "QuestionId",
                            "CreateTime",
                            "status_queue",
                            "HasSync",
                            "Deleted"
                    );
                    // The column list and the placeholders come from the same list, so five
                    // columns give (QuestionId,CreateTime,status_queue,HasSync,Deleted) VALUES
                    // (?,?,?,?,?) and the bind positions below follow that order.
                    SQLiteStatement stmt = db.compileStatement(MessageFormat.format(
                            "INSERT OR IGNORE INTO {0} ({1}) VALUES ({2})",
                            "TopicWrongSet",
                            StringUtils.join(columns, ","),
                            StringUtils.repeat("?", ",", columns.size())));
                    for (TopicWrongResponse.TopicWrongItem item : items) {
                        // Bindings are cleared and all five slots rebound for each item, so every
                        // row uses its own id and state.
                        stmt.clearBindings();
                        stmt.bindLong(1, item.id); //QuestionId
                        stmt.bindLong(2, System.currentTimeMillis()); //CreateTime
                        // For a new row, the item's single state becomes the whole status_queue,
                        // so state 1 starts a queue of one entry.
                        stmt.bindLong(3, item.state); //StatusQueue
                        stmt.bindLong(4, 1); //HasSync
                        stmt.bindLong(5, 0); //Deleted
                        // Under OR IGNORE, a row that conflicts with an existing key is skipped
                        // and executeInsert returns -1, so only rows actually added are counted.
                        if (stmt.executeInsert() != -1) {
                            insertRows += 1;
                        }
                    }
                    stmt.close();
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
                return insertRows;
            }
        });
        return resultCount;
    }

    /**
     * 将错题标记为已同步
     *
     * @param questionIds 错题ID
     */
    public static long markSynced(final String questionIds) {
        return new DatabaseHelper()
                .writeDb(new DbCallbacks.WriteCallback() {
                    @Override
                    public long operatorDbWhatNeedLockDb(SQLiteDatabase db) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("HasSync", 1);
                        return db.update("TopicWrongSet",
                                contentValues,
                                "QuestionId IN (" + questionIds + ")",
                                null);
                    }
                });
    }

    /**
     * 标记除了指定ID之外的错题为删除状态
     *
     * @param questionIds 去除的错题ID
     */
    public static long markDeletedExcept(final String questionIds) {
        return new DatabaseHelper()
                .writeDb(new DbCallbacks.WriteCallback() {
                    @Override
                    public long operatorDbWhatNeedLockDb(SQLiteDatabase db) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("Deleted", 1);
                        contentValues.put("HasSync", 1);
                        return db.update("TopicWrongSet",
                                contentValues,
                                "QuestionId NOT IN (" + questionIds + ")",
                                null);
                    }
                });
    }

    /**
     * Selects only unsynced, undeleted rows and, through substr, only the final character of
     * status_queue, aliased back to status_queue so the row mapper can read it by that name; queue
     * "012" yields state 2.
     */
    public static List<TopicWrongResponse.TopicWrongItem> queryUnsyncedItems() {
        final String sql = "SELECT QuestionId," +
                MessageFormat.format(" substr({0}, length({0}),1)  AS {0}",
                        "status_queue") +
                " FROM TopicWrongSet" +
                " WHERE HasSync = 0 " +
                "AND Deleted = 0";
        return new DatabaseHelper()
                .queryForList(new DbCallbacks.RowMapper<TopicWrongResponse.TopicWrongItem>() {
                    @Override
                    public TopicWrongResponse.TopicWrongItem mapRow(Cursor cursor, int index) {
                        return new TopicWrongResponse.TopicWrongItem(
                                cursor.getInt(cursor.getColumnIndex("QuestionId")),
                                cursor.getInt(cursor.getColumnIndex("status_queue")));

                    }
                }, sql, null);
    }

    /**
     * The inner join drops wrong-set rows that have no matching DataBaseTest question, so they are
     * never counted; a null result becomes 0.
     */
    public static long countWrongItems(int mainTestItem, int wrongItemQueueState) {
        String sql = "SELECT COUNT(*) FROM TopicWrongSet" +
                " INNER JOIN DataBaseTest" +
                " ON TopicWrongSet.QuestionId" +
                "=DataBaseTest.QuestionId" +
                buildWhereClause(mainTestItem, wrongItemQueueState);
        Long result = new DatabaseHelper().queryForObject(new DbCallbacks.RowMapper<Long>() {
            @Override
            public Long mapRow(Cursor cursor, int index) {
                return cursor.getLong(0);
            }
        }, sql);
        return result == null ? 0 : result;
    }

    /**
     * 判断某题目是否为错题
     *
     * @param questionId 题目ID
     * @return 题目是否为错题
     */
    public static boolean existsQuestion(int questionId) {
        final String sql = "SELECT * FROM TopicWrongSet" +
                " WHERE QuestionId = " + questionId;
        final boolean[] isExist = new boolean[]{false};
        new DatabaseHelper().writeDb(new DbCallbacks.WriteCallback() {
            @Override
            public long operatorDbWhatNeedLockDb(SQLiteDatabase db) {
                Cursor cursor = db.rawQuery(sql, null);
                if (!cursor.moveToFirst()) {
                    isExist[0] = false;
                } else {
                    isExist[0] = true;
                }
                cursor.close();
                return 0;
            }
        });
        return isExist[0];
    }

    /**
     * replace writes the full row with Deleted 0 and HasSync 0, so the stored entry is undeleted
     * and unsynced and is returned by queryUnsyncedItems. Returns true when replace gave a row id
     * above 0.
     */
    public static boolean saveWrongBean(final TopicWrongBean bean) {
        long result = new DatabaseHelper().writeDb(new DbCallbacks.WriteCallback() {
            @Override
            public long operatorDbWhatNeedLockDb(SQLiteDatabase db) {
                ContentValues values = new ContentValues();
                values.put("QuestionId", bean.getQuestionId());
                values.put("status_queue", bean.getStatusQueue());
                values.put("TopicSessionId", bean.getCurrentSessionId());
                values.put("CreateTime", bean.getCreateTime());
                values.put("Deleted", 0);
                values.put("HasSync", 0);
                return db.replace("TopicWrongSet",null,values);
            }
        });
        return result > 0;
    }


    /**
     * 同步错题到本地数据库
     *
     * @param items 待同步错题
     */
    @WorkerThread
    public static long syncWrongItems(List<TopicWrongResponse.TopicWrongItem> items) {
        if (items == null) {
            return 0;
        }
        long deleteCount, updateCount, insertCount;
        List<String> questionIds = new ArrayList<>();
        for (TopicWrongResponse.TopicWrongItem item : items) {
            questionIds.add(String.valueOf(item.id));
        }
        // Ids are joined with commas, so items 4 and 9 give "4,9".
        deleteCount = markDeletedExcept(StringUtils.join(questionIds, ','));
        updateCount = updateWrongItems(items);
        insertCount = insertWrongItems(items);

        return deleteCount + updateCount + insertCount;
    }

    /**
     * 将错题标记为待同步状态
     *
     * @param questionIds 错题ID
     * @param deleted     是否删除
     */
    public static long updateSyncState(@Nullable final String questionIds, final boolean deleted) {
        return new DatabaseHelper()
                .writeDb(new DbCallbacks.WriteCallback() {
                    @Override
                    public long operatorDbWhatNeedLockDb(SQLiteDatabase db) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("HasSync", 0);
                        contentValues.put("Deleted", deleted ? 1 : 0);
                        // When StringUtils.isBlank(questionIds) holds, the where clause is null and every row is
                        // changed.
                        return db.update("TopicWrongSet",
                                contentValues,
                                StringUtils.isBlank(questionIds) ?
                                        null :
                                        "QuestionId IN (" + questionIds + ")",
                                null);
                    }
                });
    }

    /**
     * Each existing row has status_queue rewritten to its current final state followed by the new
     * one, so "0121" with state 2 becomes "12"; HasSync is set to 1 and Deleted to 0. Items with
     * no matching row change nothing and are not counted.
     */
    public static long updateWrongItems(final List<TopicWrongResponse.TopicWrongItem> items) {
        if (CollectionUtils.isEmpty(items)) {
            return 0;
        }
        long resultCount = new DatabaseHelper().writeDb(new DbCallbacks.WriteCallback() {
            @Override
            public long operatorDbWhatNeedLockDb(SQLiteDatabase db) {
                long updateRows = 0;
                try {
                    db.beginTransaction();
                    SQLiteStatement stmt = db.compileStatement("UPDATE  OR IGNORE " +
                            "TopicWrongSet SET " +
                            MessageFormat.format("{0}=substr({0},length({0}),1)||?",
                                    "status_queue")
                            + ",HasSync=1"
                            + ", Deleted =0  WHERE QuestionId=?");
                    for (TopicWrongResponse.TopicWrongItem item : items) {
                        // Both parameters are rebound for every item, so no stale binding survives
                        // between iterations.
                        stmt.bindLong(1, item.state);  //错题队列
                        stmt.bindLong(2, item.id);   //题目Id
                        int result = stmt.executeUpdateDelete();
                        updateRows += result > 0 ? 1 : 0;
                    }
                    stmt.close();
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
                return updateRows;
            }
        });
        return resultCount;
    }

    /**
     * 未删除的错题的状态队列；不在错题集中时为null
     */
    public static String queryStatusQueue(int questionId) {
        // Rows with Deleted 1 are excluded, so recordAnswer treats a deleted entry the same as one
        // that is not in the set.
        return new DatabaseHelper().queryForObject((cursor, index) -> cursor.getString(0),
                "SELECT status_queue FROM TopicWrongSet WHERE QuestionId=? AND Deleted=0", String.valueOf(questionId));
    }

    /**
     * 作答后更新错题集：答错记为未掌握(0)；错题集中的题答对，未掌握变为待强化(1)，待强化和已消灭记为已消灭(2)；
     * 不在错题集中的题答对不记。
     */
    public static void recordAnswer(TopicEntity entity, long sessionId) {
        // Worked cases: queue "10" answered correctly ends in "0", so "1" is appended and "101" is
        // saved; queue "1" answered correctly becomes "12"; a wrong answer with no queue saves
        // "0"; a correct answer with no queue returns without writing.
        String queue = queryStatusQueue(entity.getQuestionId());
        String state;
        if (!entity.isCorrect()) {
            state = "0";
        } else if (queue == null) {
            return;
        } else {
            state = queue.endsWith("0") ? "1" : "2";
        }
        saveWrongBean(new TopicWrongBean(entity.getQuestionId(), (queue == null ? "" : queue) + state, sessionId,
                System.currentTimeMillis()));
    }
}
