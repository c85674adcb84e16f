/*
 * Answer screen that shows one question at a time from the list the performer returns from attach.
 * Every state change goes through refresh into bindTopic, which draws options, answer colours,
 * analysis and the collect and note labels. As the performer's TopicModeView it lets the performer
 * reveal answers, lock answering, clear or reset, toggle the submit button and read progress.
 * Answers and DoTopicInfo are saved as JSON on state save and restored before the first page is
 * chosen. Back is handed to performer.leave rather than finishing directly.
 */
package com.tellenix.ixbebex.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellenix.bean.TopicEntity;
import com.tellenix.bean.topicInfo.DoTopicInfo;
import com.tellenix.contract.util.ToastUtil;
import com.tellenix.enumerate.DoTopicInfoSerializeType;
import com.tellenix.enumerate.TopicAnswerSerializeType;
import com.tellenix.ixbebex.topic.modes.TopicModePerformer;
import com.tellenix.topic.db2.TopicMarkOperator;
import com.tellenix.ui.activity.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 做题页：按Intent中的做题模式(EXTRA_PERFORMER)加载题目，一次显示一道；离开时由做题模式决定显示做题报告。
 * 关闭时发出本地广播topic_page_destroy，让题目列表和错题集刷新。
 */
public class TopicActivity extends BaseActivity implements TopicModeView {
    public static final String EXTRA_PERFORMER = "performer";
    private static final String KEY_ANSWERS = "answers";
    private static final String KEY_INFO = "do_topic_info";
    /**
     * One Gson instance serializes both the answer map and DoTopicInfo.
     */
    private final Gson gson = new Gson();

    private TopicModePerformer performer;
    private List<TopicEntity> topics;
    private DoTopicInfo doTopicInfo;
    private TopicEntry.EntryHolder holder;
    private View root;
    /**
     * Index into topics; onPageChanged keeps it within range, and refresh relies on that.
     */
    private int position;
    /**
     * Set only by showAnswer with ALL and cleared by reset; it reveals answers for every question,
     * exam mode included.
     */
    private boolean answerVisible;
    /**
     * When true, bindTopic attaches no option click listeners, so the question cannot be answered.
     */
    private boolean answerLocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_page);
        root = findViewById(android.R.id.content);
        // The performer must arrive as a Serializable extra; it is used on the next line without a
        // check.
        performer = (TopicModePerformer) getIntent().getSerializableExtra(EXTRA_PERFORMER);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(performer.getName());
        toolbar.setSubtitle(performer.getSubtitle());
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        holder = new TopicEntry.EntryHolder(root);
        doTopicInfo = new DoTopicInfo(performer.getId());
        // topics must be loaded before restoring, because setSerializedAnswer writes the saved
        // answers into these entities.
        topics = performer.attach(this);
        // Finishing here skips the button wiring; onBackPressed checks the same emptiness to fall
        // back to the default behaviour.
        if (topics.isEmpty()) {
            ToastUtil.show(this, "暂无题目");
            finish();
            return;
        }
        if (savedInstanceState != null) {
            setSerializedAnswer(performer.getAnswerType(), savedInstanceState.getString(KEY_ANSWERS));
            restoreDoTopicInfo(performer.getRecordType(), savedInstanceState.getString(KEY_INFO));
        }
        // Out-of-range targets are ignored by onPageChanged, and bindTopic also disables the
        // buttons at either end.
        findViewById(R.id.btn_prev).setOnClickListener(v -> onPageChanged(0, position - 1));
        findViewById(R.id.btn_next).setOnClickListener(v -> onPageChanged(0, position + 1));
        findViewById(R.id.btn_submit).setOnClickListener(v -> performer.submit());
        // Toggles the mark for the current question; refresh rebinds the collect label.
        findViewById(R.id.tv_collect).setOnClickListener(v -> {
            int id = topics.get(position).getQuestionId();
            TopicMarkOperator.setCollected(id, !TopicMarkOperator.isCollected(id));
            refresh();
        });
        findViewById(R.id.tv_note).setOnClickListener(v -> editNote());
        // Saved state or a true performer.restore() resumes at the recorded position, otherwise
        // the performer's start page is used; with saved state, restore() is not called because of
        // the short-circuit. Example: opened from the collection list with restore() false and row
        // 4 tapped, the screen starts on index 4.
        onPageChanged(0, savedInstanceState != null || performer.restore() ? doTopicInfo.getPosition() : performer.getStartPosition());
    }

    private void editNote() {
        final int id = topics.get(position).getQuestionId();
        final EditText input = new EditText(this);
        input.setId(R.id.et_note);
        input.setText(TopicMarkOperator.getNote(id));
        new AlertDialog.Builder(this).setTitle("笔记").setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("保存", (dialog, which) -> {
                    // The text is stored as entered, even empty; refresh updates the note label.
                    TopicMarkOperator.saveNote(id, input.getText().toString());
                    refresh();
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Empty only when onCreate finished early, where the performer never got a leave chance.
        if (topics.isEmpty()) {
            super.onBackPressed();
        } else {
            performer.leave(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only answered questions are kept, keyed by question id, so the restore matches by id
        // rather than list index.
        Map<String, String> answers = new HashMap<>();
        for (TopicEntity topic : topics) {
            if (topic.isAnswered()) {
                answers.put(String.valueOf(topic.getQuestionId()), topic.getUserAnswer());
            }
        }
        // The current position is copied into the info just before serializing, so a restore lands
        // on the same page.
        doTopicInfo.setPosition(position);
        outState.putString(KEY_ANSWERS, gson.toJson(answers));
        outState.putString(KEY_INFO, gson.toJson(doTopicInfo));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every destroy, including recreation after a configuration change.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("topic_page_destroy"));
    }

    @Override
    public void setSerializedAnswer(TopicAnswerSerializeType serializeType, String serialized) {
        // A null string (no saved key) or an answer type other than the performer's leaves every
        // answer untouched.
        if (serialized == null || serializeType != performer.getAnswerType()) {
            return;
        }
        Map<String, String> answers = gson.fromJson(serialized, new TypeToken<Map<String, String>>() {
        }.getType());
        for (TopicEntity topic : topics) {
            String answer = answers.get(String.valueOf(topic.getQuestionId()));
            // Questions missing from the map keep whatever answer they already had.
            if (answer != null) {
                topic.setUserAnswer(answer);
            }
        }
    }

    @Override
    public void restoreDoTopicInfo(DoTopicInfoSerializeType serializeType, String serialized) {
        // A null string keeps the fresh info created in onCreate.
        if (serialized != null) {
            doTopicInfo = gson.fromJson(serialized, DoTopicInfo.class);
        }
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public boolean isAnswerVisible() {
        return answerVisible;
    }

    @Override
    public void showAnswer(TopicModePerformer.ShowAnswerType showAnswerType) {
        // Other types only rebind, where practice mode still reveals answered questions through
        // bindTopic's own rule.
        if (showAnswerType == TopicModePerformer.ShowAnswerType.ALL) {
            answerVisible = true;
        }
        refresh();
    }

    @Override
    public void setAnswerLocked(boolean answerLockState) {
        answerLocked = answerLockState;
        refresh();
    }

    @Override
    public void clearAnswer() {
        // Clears only the question on screen.
        topics.get(position).setUserAnswer(null);
        refresh();
    }

    @Override
    public float getProgress() {
        int answered = 0;
        for (TopicEntity topic : topics) {
            answered += topic.isAnswered() ? 1 : 0;
        }
        // Example: 3 of 10 answered gives 0.3; an empty list returns 0 instead of dividing by
        // zero.
        return topics.isEmpty() ? 0 : answered / (float) topics.size();
    }

    @Override
    public int getCurrentPosition() {
        return position;
    }

    @Override
    public void refresh() {
        bindTopic(topics.size(), topics.get(position), position);
    }

    @NonNull
    @Override
    public DoTopicInfo getDoTopicInfo() {
        return doTopicInfo;
    }

    @Override
    public void reset() {
        for (TopicEntity topic : topics) {
            topic.setUserAnswer(null);
        }
        answerVisible = false;
        answerLocked = false;
        // A fresh info drops the saved position, then the screen returns to the first question.
        doTopicInfo = new DoTopicInfo(performer.getId());
        onPageChanged(0, 0);
    }

    @Override
    public void onPageChanged(int state, int position) {
        if (position >= 0 && position < topics.size()) {
            this.position = position;
            refresh();
        }
    }

    @Override
    public TopicEntry.EntryHolder getEntryHolder() {
        return holder;
    }

    /**
     * 练习模式答过的题、考试交卷后的全部题目显示答案并不能再答
     */
    @Override
    public void bindTopic(int pageCount, final TopicEntity entity, int position) {
        // In practice mode an answered question is revealed at once, because the option click
        // calls refresh; in exam mode it stays hidden until answerVisible is set.
        boolean showAnswer = answerVisible || (!performer.isExam() && entity.isAnswered());
        holder.index.setText((position + 1) + "/" + pageCount);
        holder.stem.setText(TopicEntry.stemText(this, entity));
        holder.options.removeAllViews();
        for (int i = 0; i < entity.getOptions().size(); i++) {
            // Options are lettered by index, so index 0 is A and index 2 is C, and these letters
            // are compared with the stored answers.
            final String letter = String.valueOf((char) ('A' + i));
            TextView option = (TextView) getLayoutInflater().inflate(R.layout.item_topic_option, holder.options, false);
            option.setText(letter + ". " + entity.getOptions().get(i));
            // Example: answer B, user chose C, answers shown, so B gets the right colour and C the
            // wrong colour; had the user chosen B, the first branch wins and B is only coloured
            // right. Before reveal the chosen letter uses the primary colour.
            int color = R.color.text_primary;
            if (showAnswer && letter.equals(entity.getAnswer())) {
                color = R.color.topic_right;
            } else if (letter.equals(entity.getUserAnswer())) {
                color = showAnswer ? R.color.topic_wrong : R.color.xtk_color_primary;
            }
            option.setTextColor(ContextCompat.getColor(this, color));
            // Listeners exist only while answers are hidden and unlocked; a click stores the
            // letter, notifies the performer, then rebinds.
            if (!showAnswer && !answerLocked) {
                option.setOnClickListener(v -> {
                    entity.setUserAnswer(letter);
                    performer.onAnswer(entity);
                    refresh();
                });
            }
            holder.options.addView(option);
        }
        holder.analysis.setVisibility(showAnswer ? View.VISIBLE : View.GONE);
        // The text is set even while hidden, so it is ready when the view becomes visible.
        holder.analysis.setText(TopicEntry.analysisText(entity));
        ((TextView) findViewById(R.id.tv_collect)).setText(
                TopicMarkOperator.isCollected(entity.getQuestionId()) ? "已收藏" : "收藏");
        ((TextView) findViewById(R.id.tv_note)).setText(TopicMarkOperator.getNote(entity.getQuestionId()) == null ? "笔记" : "已记笔记");
        findViewById(R.id.btn_prev).setEnabled(position > 0);
        findViewById(R.id.btn_next).setEnabled(position < pageCount - 1);
    }

    @Override
    public List<TopicEntity> getTopics() {
        return topics;
    }

    @Override
    public TopicModePerformer getPerformer() {
        return performer;
    }

    @Override
    public void setItemEnabled(int flag, boolean enable) {
        // Only the submit flag is handled; any other flag is ignored.
        if (flag == TopicModePerformer.ITEM_SUBMIT) {
            findViewById(R.id.btn_submit).setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }
}
