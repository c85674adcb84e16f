/*
 * Lists the questions a user has either collected or written notes on, chosen by an injected
 * extra. The list reloads on every resume, so marks changed while answering appear on return, and
 * an empty state shows when nothing matches. Tapping a row opens the answer screen through a
 * MarkedMode performer carrying the tapped position. The list and the answer screen run the same
 * query, so the index means the same question in both. MarkedMode joins the mark table with the
 * question table, filtering by the collected flag or a non-null note.
 */
package com.tellenix.ixbebex.topic;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pokercc.views.StateFrameLayout;
import com.tellenix.bean.TopicEntity;
import com.tellenix.ixbebex.topic.modes.TopicModePerformer;
import com.tellenix.topic.db2.TopicMarkOperator;
import com.tellenix.ui.activity.base.BaseActivity;

import java.util.List;

/**
 * 我的收藏(extra is_collection_set为true)或我的笔记：点一道题从它开始做这些题
 */
@Route(path = "/tiku/shoucang_biji", name = "收藏与笔记")
public class ShoucangAndBijiActivity extends BaseActivity {
    /**
     * Filled by ARouter.inject in onCreate; without the extra it stays false and the screen shows
     * notes.
     */
    @Autowired(name = "is_collection_set")
    boolean isCollectionSet;

    private StateFrameLayout stateLayout;

    /**
     * The adapter is built at field initialization, but convert reads isCollectionSet only when
     * rows are bound, which is after injection.
     */
    private final BaseQuickAdapter<TopicEntity, BaseViewHolder> adapter =
            new BaseQuickAdapter<TopicEntity, BaseViewHolder>(R.layout.item_topic_mark) {
                @Override
                protected void convert(BaseViewHolder helper, TopicEntity item) {
                    helper.setText(R.id.tv_title, item.getStem());
                    // Collected rows show the correct answer, note rows the saved note, looked up
                    // once per bound row.
                    helper.setText(R.id.tv_desc, isCollectionSet ? "答案：" + item.getAnswer()
                            : TopicMarkOperator.getNote(item.getQuestionId()));
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_shoucang_biji);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(isCollectionSet ? "我的收藏" : "我的笔记");
        toolbar.setNavigationOnClickListener(v -> finish());
        stateLayout = findViewById(R.id.state_layout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The position is the row index in the list loaded on the last resume, which MarkedMode
        // passes back as the answer screen's first page.
        adapter.setOnItemClickListener((a, view, position) ->
                TopicModePerformer.start(this, new MarkedMode(isCollectionSet, position)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A throwaway MarkedMode with start 0 is used only to run the query for the list.
        List<TopicEntity> topics = new MarkedMode(isCollectionSet, 0).loadTopics(this);
        adapter.setNewData(topics);
        if (topics.isEmpty()) {
            stateLayout.showViewState(StateFrameLayout.ViewState.EMPTY, isCollectionSet ? "暂无收藏" : "暂无笔记", null);
        } else {
            stateLayout.showContentView();
        }
    }

    /**
     * 收藏或记了笔记的题，按收藏或记笔记的先后
     */
    static class MarkedMode extends TopicModePerformer {
        private final boolean collection;
        private final int startPosition;

        MarkedMode(boolean collection, int startPosition) {
            // The title given to the superclass matches the toolbar title chosen in onCreate.
            super("0", collection ? "我的收藏" : "我的笔记", null);
            this.collection = collection;
            this.startPosition = startPosition;
        }

        @Override
        protected List<TopicEntity> loadTopics(Context context) {
            // Only NULL notes are excluded, so a note saved as an empty string still lists the
            // question; ORDER BY without direction sorts oldest update first.
            return queryTopics("SELECT DataBaseTest.* FROM TopicMark INNER JOIN DataBaseTest"
                    + " ON TopicMark.QuestionId=DataBaseTest.QuestionId WHERE "
                    + (collection ? "TopicMark.Collected=1" : "TopicMark.Note IS NOT NULL") + " ORDER BY TopicMark.UpdateTime");
        }

        @Override
        public int getStartPosition() {
            return startPosition;
        }
    }
}
