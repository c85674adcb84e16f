/*
 * Shows a practice report in a dialog that cannot be cancelled, filled from the host activity,
 * which must implement TopicModeView. onCreate captures the host and fails for any other activity.
 * onCreateView inflates the layout without a title bar, and onViewCreated clears the window
 * background and calls initView. initView asks the DoTopicInfo to recount over the host's topics,
 * then fills the totals, accuracy, score ring and elapsed time. The exit control finishes the
 * activity; the wrong-answers control first opens WrongTopicMode with the wrong question IDs.
 */
package com.tellenix.ixbebex.topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tellenix.bean.topicInfo.DoTopicInfo;
import com.tellenix.contract.util.StringUtil;
import com.tellenix.enumerate.TopicAnswerSerializeType;
import com.tellenix.ixbebex.topic.modes.WrongTopicMode;
import com.sytatia.escode.R;

import java.util.concurrent.TimeUnit;

/**
 * 做题报告
 * <p>
 * 注意：宿主Activity需要实现 <code>com.tellenix.ixbebex.topic.TopicModeView</code>才能使用
 */
@Keep
public class PracticeReportDialog extends DialogFragment {
    /**
     * Set in onCreate; initView dereferences it, so it relies on onCreate having run first.
     */
    private                    TopicModeView topicPageHost;
    private                    TextView      tvTopicCount;
    private                    TextView      tvRightCount;
    private                    TextView      tvWrongCount;
    private                    TextView      tvScoreNum;
    private                    TextView      tvTopicNum;
    private                    TextView      tvTime;
    private                    Button        btnExit;
    private                    LinearLayout  mLlWrong;

    private void initView() {
        DoTopicInfo doTopicInfo = topicPageHost.getDoTopicInfo();
        // The counts read below come after this call, so the recount over the host's current
        // topics comes first.
        doTopicInfo.calcTopicCountInfo(topicPageHost.getTopics());
        tvTopicCount = getView().findViewById(R.id.tv_topic_count);
        tvTopicNum = getView().findViewById(R.id.topic_num);
        tvScoreNum = getView().findViewById(R.id.tv_paper_percent);
        tvRightCount = getView().findViewById(R.id.tv_right_count);
        tvWrongCount = getView().findViewById(R.id.tv_wrong_count);
        tvTime = getView().findViewById(R.id.tv_time);
        btnExit = getView().findViewById(R.id.btn_exit);
        mLlWrong = getView().findViewById(R.id.ll_wrong);


        tvTopicCount.setText("共" + doTopicInfo.getTopicCount() + "题");
        int rightCount = doTopicInfo.getCorrectCount();
        // Submitted means total minus unanswered; with 20 topics and 5 unanswered, this gives 15.
        int submitCount = doTopicInfo.getTopicCount() - doTopicInfo.getNotAnswerCount();
        tvTopicNum.setText(String.valueOf(submitCount));
        // Integer division truncates, so 12 right of 15 gives 80 and 2 of 3 gives 66; with nothing
        // submitted the result is 0 and no division happens.
        int percent = submitCount != 0 ? rightCount * 100 / submitCount : 0;
        tvScoreNum.setText(String.valueOf(percent));
        ((ScoreBar) getView().findViewById(R.id.score_bar)).setProgress(percent, true);
        tvRightCount.setText(String.valueOf(doTopicInfo.getCorrectCount()));
        // Wrong is derived as submitted minus correct, so with 15 submitted and 12 right it shows
        // 3; unanswered topics are not counted as wrong.
        tvWrongCount.setText(String.valueOf(submitCount - doTopicInfo.getCorrectCount()));
        // The elapsed time is interpreted as seconds when formatted as minutes and seconds.
        tvTime.setText(StringUtil.formatTimeToMS(TimeUnit.SECONDS, doTopicInfo.getElapsedTime()));

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });

        mLlWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info's ID must be a numeric string, since parseInt throws on anything else.
                WrongTopicMode.start(requireActivity(), //
                                     Integer.parseInt(doTopicInfo.getId()), //
                                     DoTopicInfo.calcWrongQuestionIds(topicPageHost.getTopics()), //
                                     TopicAnswerSerializeType.PRACTICE);
                // The host is finished right after WrongTopicMode starts, so the new screen
                // replaces it.
                requireActivity().finish();
            }
        });
    }

    /**
     * The arguments bundle is empty; the dialog reads its data from the host activity, not from
     * arguments.
     */
    public static PracticeReportDialog newInstance() {
        Bundle args = new Bundle();
        PracticeReportDialog fragment = new PracticeReportDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (requireActivity() instanceof TopicModeView) {
            topicPageHost = (TopicModeView) requireActivity();
        } else {
            // Throws before any view exists, so a wrongly hosted dialog fails on creation, not on
            // first use.
            throw new RuntimeException("activity must implement ITopicPageHost");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, which is why it
        // happens here rather than in onViewCreated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        return inflater.inflate(R.layout.dialog_practice_report, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A transparent window lets the layout's own background shape show without the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initView();
        // The DialogFragment-level flag also applies to its dialog, so back presses and outside
        // touches do not dismiss the report.
        setCancelable(false);
    }

}
