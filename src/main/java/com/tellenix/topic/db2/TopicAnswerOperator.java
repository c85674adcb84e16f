/*
 * Reads and writes user answers in the TopicAnswer table, with every write running inside a
 * DatabaseHelper.writeDb callback that receives the open SQLiteDatabase and returns a long result.
 * Answers are saved either in a batch, where only entities flagged as modified are written inside
 * one transaction, or one at a time via replace. HasSync is stored as the text 'true' or 'false'.
 * queryUnsyncedAnswers reads rows still 'false', while markAllSynced flips every row to 'true'
 * regardless of which rows were read. Chapter-level reads and deletes find their questions through
 * a subquery on DataBaseTest by ChapterId, and the count methods query DataBaseTest directly.
 */
package com.tellenix.topic.db2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tellenix.topic.DatabaseHelper;
import com.tellenix.topic.DbCallbacks;
import com.tellenix.bean.AnswerBean;
import com.tellenix.bean.TopicEntity;
import com.tellenix.enumerate.TopicAnswerSerializeType;
import com.tellenix.util.CollectionUtils;
import com.tellenix.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicAnswerOperator {

    public static final String TAG = "TopicDataOperator";

    /**
     * Batch writer behind saveAnswers: entities whose isHasModify is false are skipped, and all
     * written rows share one TopicMode and one sync flag, with UpdateTime taken per row. Returns
     * the number of rows written, or 0 for an empty list.
     */
    private static long insertModifiedAnswers(Context context, final List<TopicEntity> topicEntities,
                                              final TopicAnswerSerializeType topicSerializeType,
                                              final boolean isSync) {
        if (CollectionUtils.isEmpty(topicEntities)) {
            return 0;
        }

        DatabaseHelper dbHelper = new DatabaseHelper();
        long result = dbHelper.writeDb(new DbCallbacks.WriteCallback() {
            @Override
            public long operatorDbWhatNeedLockDb(SQLiteDatabase db) {
                // INSERT OR REPLACE overwrites a row that conflicts with an existing unique key
                // instead of failing; placeholders are bound by position in the column order
                // listed here.
                StringBuilder sqlBuffer = new StringBuilder();
                sqlBuffer.append("INSERT OR REPLACE INTO ")
                        .append("TopicAnswer")
                        .append(" ( ")
                        .append("QuestionId")
                        .append(",")
                        .append("SubQuestionId")
                        .append(",")
                        .append("TopicMode")
                        .append(",")
                        .append("UpdateTime")
                        .append(",")
                        .append("UserAnswer")
                        .append(",")
                        .append("HasSync")
                        .append(" ) ")
                        .append(" VALUES ")
                        .append(" (?,?,?,?,?,? )");
                long resultCount = 0;
                try {
                    db.beginTransaction();
                    // Compiled once and re-bound for each entity; all six slots are rebound every
                    // iteration, so no value carries over from the previous row.
                    final SQLiteStatement sqLiteStatement = db.compileStatement(sqlBuffer.toString());
                    for (TopicEntity entity : topicEntities) {
                        if (!entity.isHasModify()) {
                            continue;
                        }
                        sqLiteStatement.bindLong(1, entity.getQuestionId());
                        sqLiteStatement.bindLong(2, entity.getSubQuestionId());
                        sqLiteStatement.bindLong(3, topicSerializeType.getLocalId());
                        sqLiteStatement.bindLong(4, System.currentTimeMillis());
                        sqLiteStatement.bindString(5, entity.getUserAnswer());
                        // The boolean becomes the text "true" or "false", the same literals that
                        // queryUnsyncedAnswers and markAllSynced compare against.
                        sqLiteStatement.bindString(6, isSync + "");
                        // Counted before execute; if any execute throws, the catch resets the
                        // count to 0, and because setTransactionSuccessful was never reached,
                        // endTransaction rolls back every row of the batch.
                        resultCount += 1;
                        sqLiteStatement.execute();
                    }
                    sqLiteStatement.close();
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    resultCount = 0;
                    Logger.logError(TAG, e);
                } finally {
                    db.endTransaction();
                }

                return resultCount;
            }
        });
        Logger.log("baseSaveAnswer", "lines:" + result);
        return result;
    }


    /**
     * Sets HasSync to 'true' on every TopicAnswer row with no filter, and returns 0 rather than
     * the number of rows changed.
     */
    public static long markAllSynced(Context context) {
        return new DatabaseHelper(context).writeDb(new DbCallbacks.WriteCallback() {
            @Override
            public long operatorDbWhatNeedLockDb(SQLiteDatabase db) {
                db.execSQL("UPDATE TopicAnswer SET HasSync = 'true'");
                return 0;
            }
        });
    }

    /**
     * 保存用户答案
     */
    public static long saveAnswers(Context context, final List<TopicEntity> topicEntities, final TopicAnswerSerializeType topicSerializeType, final boolean isSync) {
        return insertModifiedAnswers(context, topicEntities, topicSerializeType, isSync);
    }


    /**
     * questionIds is a comma-separated list spliced verbatim into an IN clause, so "3,7,9" gives
     * QuestionId IN (3,7,9); the rows counted are in DataBaseTest, not TopicAnswer. A null or
     * empty string returns 0 without touching the database.
     */
    public static int countByQuestionIds(Context context, String questionIds) {
        if (TextUtils.isEmpty(questionIds)) {
            return 0;
        }
        String questionIdSql = "QuestionId IN (" + questionIds + ")";
        Integer count = new DatabaseHelper(context).queryForObject(new DbCallbacks.RowMapper<Integer>() {
            @Override
            public Integer mapRow(Cursor cursor, int index) {
                return cursor.getInt(0);
            }
        }, "DataBaseTest", new String[]{" count(*) "}, questionIdSql, null, null, null, null, null);
        // A null result from queryForObject is reported as 0.
        return count == null ? 0 : count;
    }

    /**
     * 统计联表查询个数
     */
    public static int countJoinedAnswers(Context context, String where) {
        // The where argument is used as a table name, both for the join and to qualify its
        // QuestionId column; passing "TopicAnswer" reads DataBaseTest INNER JOIN TopicAnswer ON
        // DataBaseTest.QuestionId=TopicAnswer.QuestionId.
        String joinTable = "DataBaseTest INNER JOIN " + where + " ON DataBaseTest.QuestionId=" + where + ".QuestionId";
        Integer result = new DatabaseHelper(context).queryForObject(new DbCallbacks.RowMapper<Integer>() {
            @Override
            public Integer mapRow(Cursor cursor, int index) {
                return cursor.getInt(0);
            }
        }, joinTable, new String[]{" count (*)"}, null, null, null, null, null, null);
        return result == null ? 0 : result;
    }

    /**
     * 查询用户所有未同步答案
     */
    public static List<AnswerBean> queryUnsyncedAnswers(Context context) {
        // Columns are looked up by name, so the column order of SELECT TopicAnswer.* does not
        // matter; QuestionId and SubQuestionId are read as strings, and the TopicMode integer is
        // turned into its decimal text.
        DbCallbacks.RowMapper<AnswerBean> rowMapper = new DbCallbacks.RowMapper<AnswerBean>() {
            @Override
            public AnswerBean mapRow(Cursor cursor, int index) {
                AnswerBean answerBean = new AnswerBean();
                answerBean.setQuestionId(cursor.getString(cursor.getColumnIndex("QuestionId")));
                answerBean.setQuestionBId(cursor.getString(cursor.getColumnIndex("SubQuestionId")));
                answerBean.setAnsow(cursor.getString(cursor.getColumnIndex("UserAnswer")));
                answerBean.setUpdateTime(cursor.getLong(cursor.getColumnIndex("UpdateTime")));
                answerBean.setKstype(cursor.getInt(cursor.getColumnIndex("TopicMode"))+"");
                return answerBean;
            }
        };
        // Keeps only rows still marked 'false' whose mode id is at or below EXAM's local id; rows
        // saved with a larger mode id are never returned here.
        String sql = " SELECT TopicAnswer.*  FROM TopicAnswer"
                + " WHERE TopicAnswer.HasSync = 'false' AND TopicMode <= " + TopicAnswerSerializeType.EXAM.getLocalId();
        return new DatabaseHelper(context).queryForList(rowMapper, sql, null);
    }

    /**
     * Writes one answer with HasSync "false" so queryUnsyncedAnswers returns it; a null or empty
     * zoneId is stored as "0". replace returns the new row id or -1 on error, so true means the
     * row was written.
     */
    public static boolean saveAnswer(final TopicEntity entity, final @NonNull TopicAnswerSerializeType type, final @Nullable String zoneId) {
        DatabaseHelper databaseHelper = new DatabaseHelper();
        long result =  databaseHelper.writeDb(new DbCallbacks.WriteCallback() {
            @Override
            public long operatorDbWhatNeedLockDb(SQLiteDatabase db) {
                ContentValues values = new ContentValues();
                values.put("QuestionId", entity.getQuestionId());
                values.put("SubQuestionId", entity.getSubQuestionId());
                values.put("TopicMode", type.getLocalId());
                values.put("UpdateTime", System.currentTimeMillis());
                values.put("UserAnswer", entity.getUserAnswer());
                values.put("HasSync", Boolean.FALSE.toString());
                values.put("ZoneId", TextUtils.isEmpty(zoneId)?"0":zoneId);
                return db.replace("TopicAnswer", null, values);
            }
        });

        return result > 0;
    }

    /**
     * 删除一节练习或一套试卷在这种模式下的作答
     */
    public static long deleteChapterAnswers(Context context, final String chapterId, final TopicAnswerSerializeType type) {
        return new DatabaseHelper(context).writeDb(new DbCallbacks.WriteCallback() {
            @Override
            public long operatorDbWhatNeedLockDb(SQLiteDatabase db) {
                // The subquery maps a chapter to its question ids in DataBaseTest, so only that
                // chapter's answers in the given mode are removed; the result is the number of
                // deleted rows.
                return db.delete("TopicAnswer", "TopicMode=? AND QuestionId IN (SELECT QuestionId FROM DataBaseTest WHERE ChapterId=?)",
                        new String[]{String.valueOf(type.getLocalId()), chapterId});
            }
        });
    }

    /**
     * 一节练习或一套试卷在这种模式下的作答，为题目id到答案的JSON对象
     */
    public static String queryChapterAnswers(final String chapterId, final TopicAnswerSerializeType type) {
        // Rows that share a QuestionId, such as different SubQuestionIds, overwrite one another
        // and the last one read wins; no matching rows yields "{}". For example, rows (5,"A") and
        // (6,"BC") give {"5":"A","6":"BC"}, in HashMap order.
        Map<String, String> answers = new HashMap<>();
        for (String[] row : new DatabaseHelper().queryForList((cursor, index) -> new String[]{cursor.getString(0), cursor.getString(1)},
                "SELECT QuestionId, UserAnswer FROM TopicAnswer WHERE TopicMode=? AND QuestionId IN (SELECT QuestionId FROM DataBaseTest WHERE ChapterId=?)",
                new String[]{String.valueOf(type.getLocalId()), chapterId})) {
            answers.put(row[0], row[1]);
        }
        return new Gson().toJson(answers);
    }
}
