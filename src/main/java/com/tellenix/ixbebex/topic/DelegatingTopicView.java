/*
 * Forwards every TopicModeView call unchanged to the view given at construction and returns its
 * results as they are. A subclass can override only the calls it needs to change while all other
 * calls still reach the wrapped view. No state is kept besides the delegate, so call order rules
 * and side effects are exactly those of the wrapped view.
 */
package com.tellenix.ixbebex.topic;

import android.view.View;

import com.tellenix.bean.TopicEntity;
import com.tellenix.bean.topicInfo.DoTopicInfo;
import com.tellenix.enumerate.DoTopicInfoSerializeType;
import com.tellenix.enumerate.TopicAnswerSerializeType;
import com.tellenix.ixbebex.topic.modes.TopicModePerformer;

import java.util.List;

import androidx.annotation.NonNull;

public class DelegatingTopicView implements TopicModeView {

    /**
     * The wrapped view is final and set once. The constructor does not check it for null, so a
     * null delegate shows up only as a NullPointerException on the first forwarded call.
     */
    private final TopicModeView delegate;

    public DelegatingTopicView(final TopicModeView delegate) {
        this.delegate = delegate;
    }


    @Override
    public void setSerializedAnswer(TopicAnswerSerializeType serializeType, String serialized) {
        delegate.setSerializedAnswer(serializeType, serialized);
    }

    @Override
    public View getView() {
        return delegate.getView();
    }

    @Override
    public boolean isAnswerVisible() {
        return delegate.isAnswerVisible();
    }

    @Override
    public void showAnswer(TopicModePerformer.ShowAnswerType showAnswerType) {
        delegate.showAnswer(showAnswerType);
    }

    @Override
    public void setAnswerLocked(boolean answerLockState) {
        delegate.setAnswerLocked(answerLockState);
    }

    @Override
    public void clearAnswer() {
        delegate.clearAnswer();
    }

    @Override
    public float getProgress() {
        return delegate.getProgress();
    }

    @Override
    public int getCurrentPosition() {
        return delegate.getCurrentPosition();
    }

    @Override
    public void refresh() {
        delegate.refresh();
    }

    @NonNull
    @Override
    public DoTopicInfo getDoTopicInfo() {
        return delegate.getDoTopicInfo();
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    @Override
    public void onPageChanged(int state, int position) {
        delegate.onPageChanged(state, position);
    }

    @Override
    public TopicEntry.EntryHolder getEntryHolder() {
        return delegate.getEntryHolder();
    }

    /**
     * pageCount, entity and position are passed in the same order the caller gave them; no range
     * check is made here.
     */
    @Override
    public void bindTopic(int pageCount, TopicEntity entity, int position) {
        delegate.bindTopic(pageCount, entity, position);
    }

    @Override
    public List<TopicEntity> getTopics() {
        return delegate.getTopics();
    }

    @Override
    public void restoreDoTopicInfo(DoTopicInfoSerializeType serializeType, String serialized) {
        delegate.restoreDoTopicInfo(serializeType, serialized);
    }

    @Override
    public TopicModePerformer getPerformer() {
        return delegate.getPerformer();
    }

    /**
     * The flag and enable values pass straight through; what a flag selects is decided entirely by
     * the delegate.
     */
    @Override
    public void setItemEnabled(int flag, boolean enable) {

        delegate.setItemEnabled(flag, enable);
    }
}
