/*
 * Base for the topic page's modes. start puts the performer into an Intent for TopicActivity, and
 * attach receives the page's view, notes the start time and returns the subclass's loadTopics.
 * onAnswer saves each answer and, outside exams, judges it at once, while submit judges every
 * answered topic and locks the page. leave closes an untouched page, or else saves a record when
 * getRecordType is non-null and shows the report. The view and start time are transient, so they
 * are set only after attach on the instance the page holds.
 */
package com.tellenix.ixbebex.topic.modes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import com.tellenix.bean.TopicEntity;
import com.tellenix.bean.topicInfo.DoTopicInfo;
import com.tellenix.enumerate.DoTopicInfoSerializeType;
import com.tellenix.enumerate.TopicAnswerSerializeType;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfoManager;
import com.tellenix.ixbebex.topic.PracticeReportDialog;
import com.tellenix.ixbebex.topic.TopicActivity;
import com.tellenix.ixbebex.topic.TopicModeView;
import com.tellenix.topic.DatabaseHelper;
import com.tellenix.topic.DbCallbacks;
import com.tellenix.topic.db.ChapterRecorder;
import com.tellenix.topic.db.TopicDatabase;
import com.tellenix.topic.db2.TopicAnswerOperator;
import com.tellenix.topic.db2.TopicWrongSetOperator;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 一种做题模式：题目从哪里来、何时判对错、记录什么。随Intent传给做题页(TopicActivity)。
 * 练习模式答一题判一题，答错的题记入错题集；考试模式交卷后才判。离开做题页时，有作答就保存进度并显示做题报告。
 */
public abstract class TopicModePerformer implements Serializable {
    public enum ShowAnswerType {
        /** 当前题 */
        CURRENT,
        /** 全部题目 */
        ALL
    }

    /** 交卷按钮 */
    public static final int ITEM_SUBMIT = 1;

    /**
     * Maps one DataBaseTest row; Options is split on newlines, so each line becomes one option and
     * no option can itself span lines.
     */
    private static final DbCallbacks.RowMapper<TopicEntity> TOPIC_ROW = (cursor, index) -> new TopicEntity(
            cursor.getInt(cursor.getColumnIndex("QuestionId")), cursor.getInt(cursor.getColumnIndex("MainTestItem")),
            cursor.getInt(cursor.getColumnIndex("ChapterId")), cursor.getString(cursor.getColumnIndex("Stem")),
            Arrays.asList(cursor.getString(cursor.getColumnIndex("Options")).split("\n")),
            cursor.getString(cursor.getColumnIndex("Answer")), cursor.getString(cursor.getColumnIndex("Analysis")));

    private final String id;
    private final String name;
    private final String subtitle;
    /**
     * Transient because the performer is serialized into the Intent; after deserialization both
     * stay unset until attach runs.
     */
    protected transient TopicModeView view;
    private transient long startTime;

    protected TopicModePerformer(String id, String name, String subtitle) {
        this.id = id;
        this.name = name;
        this.subtitle = subtitle;
    }

    public static void start(Context context, TopicModePerformer performer) {
        Intent intent = new Intent(context, TopicActivity.class).putExtra(TopicActivity.EXTRA_PERFORMER, performer);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 题库中的题目(DataBaseTest的行)
     */
    public static List<TopicEntity> queryTopics(String sql, String... args) {
        return new DatabaseHelper().queryForList(TOPIC_ROW, sql, args);
    }

    /**
     * Called from attach with the page's context; subclasses build their SQL and arguments here.
     */
    protected abstract List<TopicEntity> loadTopics(Context context);

    /** 章节或试卷的id，其他模式为"0" */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public TopicAnswerSerializeType getAnswerType() {
        return TopicAnswerSerializeType.PRACTICE;
    }

    /**
     * 保存进度的类型；null为不保存
     */
    public DoTopicInfoSerializeType getRecordType() {
        return null;
    }

    public boolean isExam() {
        return false;
    }

    /**
     * 打开时显示的题
     */
    public int getStartPosition() {
        return 0;
    }

    /**
     * 打开做题页时恢复上次的作答与做题情况；返回是否有记录
     */
    public boolean restore() {
        return false;
    }

    /**
     * 做题页创建后调用，返回要做的题
     */
    public List<TopicEntity> attach(TopicModeView view) {
        this.view = view;
        startTime = System.currentTimeMillis();
        // Practice judges each answer as it comes, so the submit item is enabled only for exams.
        view.setItemEnabled(ITEM_SUBMIT, isExam());
        return loadTopics(view.getView().getContext());
    }

    /**
     * 作答后保存；练习模式随即判对错
     */
    public void onAnswer(TopicEntity entity) {
        TopicAnswerOperator.saveAnswer(entity, getAnswerType(), null);
        entity.setHasModify(false);
        // Exam answers are only saved here; their wrong-set record waits for submit.
        if (!isExam()) {
            TopicWrongSetOperator.recordAnswer(entity, startTime);
            view.showAnswer(ShowAnswerType.CURRENT);
        }
    }

    /**
     * 交卷：判对错，答过的题记入错题集，不能再作答
     */
    public void submit() {
        for (TopicEntity topic : view.getTopics()) {
            // Unanswered topics are left out of the wrong set.
            if (topic.isAnswered()) {
                TopicWrongSetOperator.recordAnswer(topic, startTime);
            }
        }
        view.setAnswerLocked(true);
        view.showAnswer(ShowAnswerType.ALL);
    }

    /**
     * 离开做题页：没有作答时直接关闭；否则(考试先交卷)保存进度并显示做题报告
     */
    public void leave(FragmentActivity activity) {
        DoTopicInfo info = view.getDoTopicInfo();
        info.calcTopicCountInfo(view.getTopics());
        // The counts come from calcTopicCountInfo just above; when every topic is unanswered,
        // nothing is saved and no report opens.
        if (info.getNotAnswerCount() == info.getTopicCount()) {
            activity.finish();
            return;
        }
        // An exam left without handing in is judged here first, so leaving counts as submitting.
        if (isExam() && !view.isAnswerVisible()) {
            submit();
        }
        // Elapsed seconds: leaving 95,000 ms after attach stores 95.
        info.setElapsedTime((System.currentTimeMillis() - startTime) / 1000);
        info.setPosition(view.getCurrentPosition());
        // The base mode returns null, so only modes that override getRecordType persist progress;
        // the report is shown either way.
        if (getRecordType() != null) {
            saveRecord(activity, info);
        }
        PracticeReportDialog.newInstance().show(activity.getSupportFragmentManager(), "PracticeReportDialog");
    }

    private void saveRecord(Context context, DoTopicInfo info) {
        ChapterRecorder recorder = new ChapterRecorder();
        recorder.username = UserInfoManager.getInstance(context).getUsername();
        recorder.productType = ProductManager.getCurrentProduct().getProductType();
        recorder.id = id;
        recorder.topicMode = getRecordType().getLocalId();
        recorder.correctCount = info.getCorrectCount();
        recorder.notAnswerCount = info.getNotAnswerCount();
        recorder.topicCount = info.getTopicCount();
        recorder.position = info.getPosition();
        recorder.chapterName = name;
        recorder.hasSubmit = view.isAnswerVisible();
        recorder.startTime = startTime;
        recorder.duration = info.getElapsedTime();
        recorder.endTime = System.currentTimeMillis();
        TopicDatabase.getInstance(context).chapterRecorderDao().insert(recorder);
    }
}
