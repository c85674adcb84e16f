/*
 * Shows wrong-answer question counts for each category and each progress state, and lets the user
 * open practice for a category or for a state. loadWrongSets counts a summary row and three
 * categories on an IO thread. On the main thread the summary feeds showStatistics and its three
 * progress circles, while the category rows go to the list adapter. The counts stored there decide
 * whether the three container click handlers navigate. A load reruns on a reload request, on the
 * local broadcast "topic_page_destroy" and after a successful server clear, and each new load
 * cancels the previous one.
 */
package com.tellenix.ixbebex.topic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pokercc.views.StateFrameLayout;
import com.pokercc.waveprogressbar.CircleWaveProgressBar;
import com.tellenix.contract.util.ToastUtil;
import com.tellenix.enumerate.TopicSource;
import com.tellenix.net.TopicNetApi;
import com.tellenix.topic.db2.TopicWrongSetOperator;
import com.tellenix.ui.activity.BrowserHelper;
import com.tellenix.ui.activity.base.BaseActivity;
import com.tellenix.util.rx.SafeSubscriber;
import com.tellenix.util.ToastUtils;
import com.tellenix.ixbebex.topic.modes.TopicModeLauncher;
import com.tellenix.ixbebex.topic.modes.TopicModeNavigator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 现在版本的错题集，按照分类显示三种错题，使用{@link WrongSetItem}作为数据源
 */
@Route(path = "/tiku/cuoti", name = "错题")
public class TopicWrongSetActivity extends BaseActivity{


    /**
     * 记录是否显示过强化联系反馈的信息的key
     */
    public static final String qiangHuaEnableKey = "QIANG_HUA_LIAN_XI_ENABLE";

    /**
     * 是否见过重置错题集通知的key
     */
    public static final String noticeResetKey = "HAS_NOTICE_RESET_WRONG_SET";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_clear_wrong)
    TextView tvClearWrong;

    @BindView(R.id.tv_count_not_handle)
    TextView mTvCountNotHandle;

    @BindView(R.id.tv_count_handling)
    TextView mTvCountHandling;

    @BindView(R.id.tv_count_handled)
    TextView mTvCountHandled;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress_not_handle)
    CircleWaveProgressBar mProgressNotHandle;
    @BindView(R.id.progress_handling)
    CircleWaveProgressBar mProgressHandling;
    @BindView(R.id.progress_handled)
    CircleWaveProgressBar mProgressHandled;

    @BindView(R.id.iv_help)
    ImageView mIvHelp;

    @BindView(R.id.changeFaces)
    StateFrameLayout mChangeFaces;

    @BindString(R.string.chapter_practice)
    String str_zhangjielianxi;

    @BindString(R.string.practice_exams)
    String str_monikaoshi;

    @BindString(R.string.calendar_years_exams)
    String str_linianjingxuan;

    @BindString(R.string.forecase_exams)
    String str_kaoqinayati;

    @BindString(R.string.JingZhunYaTiActivity)
    String str_jinzhunyati;

    /**
     * The receiver is registered in onCreate and unregistered in onDestroy. It reloads the counts
     * whenever a "topic_page_destroy" local broadcast arrives.
     */
    private BroadcastReceiver resetReceiver;

    /**
     * These hold the summary counts for states 0, 1 and 2 and are written only by showStatistics.
     * They stay 0 until the first load completes, so a container click before that only shows a
     * toast.
     */
    private int notHandleCount;
    private int handlingCount;
    private int handledCount;

    /**
     * Starts the screen with no extras; all its data is read later in loadWrongSets.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TopicWrongSetActivity.class));
    }


    /**
     * Binds one category row. getCount follows the item's mode, which is left at 0 here and so
     * gives the not-handled count. A row with no not-handled questions is therefore greyed,
     * unclickable and shows 暂无题目 even when its total is above zero. Other rows show the total of
     * all three states, for example counts 2, 1 and 4 give 共7道题. Both branches set every view, so
     * a recycled holder never keeps the look of the other branch.
     */
    private final BaseQuickAdapter<WrongSetItem, BaseViewHolder> adapter = new BaseQuickAdapter<WrongSetItem, BaseViewHolder>(R.layout.item_wrong_set) {

        @Override
        protected void convert(BaseViewHolder helper, WrongSetItem item) {
            if (item.getCount() == 0) {
                helper.setText(R.id.tv_title, item.title);
                helper.itemView.setClickable(false);
                helper.setImageResource(R.id.image_left, R.drawable.ic_topic_wrong_set_item_mark_unable);
                helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.textColorGray));
                helper.setTextColor(R.id.tv_desc, getResources().getColor(R.color.TextColorLightGray));
                helper.setImageResource(R.id.iv_right, 0);
                helper.setText(R.id.tv_desc, "暂无题目");
            } else {
                helper.setText(R.id.tv_title, item.title);
                helper.itemView.setClickable(true);
                helper.setImageResource(R.id.image_left, R.drawable.ic_topic_wrong_set_item_mark_normal);
                helper.setTextColor(R.id.tv_title, getResources().getColor(R.color.textColorBlack));
                helper.setTextColor(R.id.tv_desc, getResources().getColor(R.color.textColorGray));
                helper.setImageResource(R.id.iv_right, R.drawable.ic_topic_donot);
                helper.setText(R.id.tv_desc, "共" + item.getTotal() + "道题");
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_wrong_set);
        // bind must run right after setContentView and before any listener below uses the bound
        // fields, otherwise those fields are still null.
        ButterKnife.bind(this);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvClearWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearConfirmDialog();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // The divider follows the layout manager's orientation, which is vertical for a
        // LinearLayoutManager built this way.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with a nonzero count launch practice. The row's category, 1, 2 or 3 as
                // set in loadWrongSets, goes through TopicSource.from before launching.
                WrongSetItem item = TopicWrongSetActivity.this.adapter.getItem(position);
                if (item.getCount() != 0) {
                    TopicModeLauncher.launch(TopicWrongSetActivity.this, TopicSource.from(item.category));
                }
            }
        });
        // A reload request from the state layout reruns the whole load, including the summary row.
        mChangeFaces.setOnReloadListener(new StateFrameLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadWrongSets();
            }
        });

        findViewById(R.id.not_handle_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A zero count shows a toast instead of navigating. The index passed to navigate
                // (0 here, 1 and 2 below) is the same state number that loadWrongSets passes as
                // the second argument of countWrongItems.
                if (notHandleCount == 0) {
                    ToastUtil.show(TopicWrongSetActivity.this, "还没有未掌握的题目");
                } else {
                    TopicModeNavigator.navigate(v.getContext(), 0);
                }
            }
        });


        findViewById(R.id.handling_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handlingCount == 0) {
                    ToastUtil.show(TopicWrongSetActivity.this, "还没有待强化的题目");
                } else {
                    TopicModeNavigator.navigate(v.getContext(), 1);
                }
            }
        });

        findViewById(R.id.handled_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handledCount == 0) {
                    ToastUtil.show(TopicWrongSetActivity.this, "还没有已消灭的题目");
                } else {
                    TopicModeNavigator.navigate(v.getContext(), 2);
                }
            }
        });
        mIvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserHelper.openBrowser(activity, "http://www.help-center.example/other/ctgz.html");
            }
        });

        resetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadWrongSets();
            }
        };

        // The receiver is registered through the same LocalBroadcastManager instance that
        // onDestroy uses to unregister it.
        LocalBroadcastManager.getInstance(this).registerReceiver(resetReceiver, new IntentFilter("topic_page_destroy"));


        // The first load starts only after the adapter and every listener are in place, so its
        // results land in a ready list.
        loadWrongSets();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate never reached the assignment of
        // resetReceiver.
        if (resetReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(resetReceiver);
        }
    }

    private void showClearConfirmDialog() {
        new AlertDialog.Builder(this)
                .setMessage("确定清空全部错题")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The clear request reports success as a Boolean. false and any error both
                        // show the network toast, while true reloads the local counts. onCompleted
                        // is empty because all handling happens in onNext.
                        TopicNetApi.clearWrongSet()
                                .subscribe(new SafeSubscriber<Boolean>() {
                                    private void showNetworkError() {
                                        ToastUtils.show("网络错误，请稍后重试", Toast.LENGTH_LONG);
                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        if (!aBoolean) {
                                            showNetworkError();
                                        } else {
                                            loadWrongSets();
                                        }
                                    }

                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        showNetworkError();
                                    }
                                });
                    }
                })
                .show();
    }

    /**
     * 查询三种错题的数量
     */
    public void loadWrongSets() {
        mChangeFaces.showLoadingView();

        // Cancelling the previous subscription stops an older, slower load from overwriting the
        // views after a newer one, for example when a broadcast and a reload arrive close
        // together.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        // The summary pair with category -1 is emitted first, followed by the three category pairs
        // with their row titles. from and map keep this order, so the rows appear in the list in
        // this order.
        loadSubscription = Observable.from(Arrays.asList(
                new Pair<>(-1, "all"),
                new Pair<>(1, str_zhangjielianxi),
                new Pair<>(2, str_monikaoshi),
                new Pair<>(3, str_linianjingxuan)
        ))
                .map(new Func1<Pair<Integer, String>, WrongSetItem>() {
                    @Override
                    public WrongSetItem call(Pair<Integer, String> integerStringPair) {
                        // Each item runs three countWrongItems queries, for states 0, 1 and 2.
                        // subscribeOn(Schedulers.io()) keeps these queries off the main thread.
                        WrongSetItem item = new WrongSetItem(integerStringPair.first, integerStringPair.second);
                        item.notHandleTotal = TopicWrongSetOperator.countWrongItems(integerStringPair.first, 0);
                        item.handlingTotal = TopicWrongSetOperator.countWrongItems(integerStringPair.first, 1);
                        item.handledTotal = TopicWrongSetOperator.countWrongItems(integerStringPair.first, 2);
                        return item;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeSubscriber<WrongSetItem>() {
                    private final List<WrongSetItem> items = new ArrayList<>();

                    @Override
                    public void onNext(WrongSetItem wrongSetItem) {
                        // The -1 item is kept aside as the summary instead of being listed.
                        // showStatistics can read it because this onNext runs before onCompleted.
                        if (wrongSetItem.category == -1) {
                            wrongSetStats = wrongSetItem;
                        } else {
                            items.add(wrongSetItem);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The empty view appears only when no category rows arrived. Rows whose
                        // counts are all zero still count as rows and are shown greyed.
                        if(items.isEmpty()) {
                            mChangeFaces.showEmptyView();
                        } else {
                            mChangeFaces.showContentView();
                            showStatistics(items);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any exception from a query ends the stream here and switches to the
                        // error view. showStatistics is not called, so the three count fields keep
                        // their previous values.
                        mChangeFaces.showErrorView();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Clearing in onStart empties the list before the first item arrives,
                        // although each load already builds a new subscriber with its own list.
                        items.clear();
                    }

                });

        // The subscription is also handed to getDestroyDisposables(), besides being cancelled by
        // the next load.
        getDestroyDisposables().add(loadSubscription);
    }

    /**
     * 全部分类的汇总统计
     */
    private WrongSetItem wrongSetStats;

    private void showStatistics(List<WrongSetItem> categoryItems) {


        // setNewData replaces the whole list with the three category rows from this load.
        adapter.setNewData(categoryItems);

        // Percentages are taken of the summary total and rounded half up by adding 0.5 before the
        // int cast. For example, counts 3, 1 and 2 out of 6 give 50.0, 16.67 and 33.33, which
        // become 50, 17 and 33. When every count is zero, 0 * 100f / 0 is NaN and the int cast
        // turns it into 0, so all three circles show 0%.
        long total = wrongSetStats.getTotal();

        long notHandle = wrongSetStats.notHandleTotal;
        long handling = wrongSetStats.handlingTotal;
        long handled = wrongSetStats.handledTotal;

        int percentNotHandle = (int) (notHandle * 100f / total + 0.5);
        int percentHandling = (int) (handling * 100f / total + 0.5);
        int percentHandled = (int) (handled * 100f / total + 0.5);

        // The container click handlers test these counts for zero.
        notHandleCount = (int) notHandle;
        handlingCount = (int) handling;
        handledCount = (int) handled;

        // Each circle shows its raw count as text and its percentage as progress. The labels below
        // pair the same percentage with the state name.
        mProgressNotHandle.setText(String.valueOf(notHandle));
        mProgressHandling.setText(String.valueOf(handling));
        mProgressHandled.setText(String.valueOf(handled));

        mProgressNotHandle.setProgress(percentNotHandle, true);
        mProgressHandling.setProgress(percentHandling, true);
        mProgressHandled.setProgress(percentHandled, true);

        mTvCountNotHandle.setText(MessageFormat.format("未掌握 {0}%", percentNotHandle));
        mTvCountHandling.setText(MessageFormat.format("待强化 {0}%", percentHandling));
        mTvCountHandled.setText(MessageFormat.format("已消灭 {0}%", percentHandled));
    }

    /**
     * Holds the most recent load so that loadWrongSets can cancel it before starting another. It
     * is null until the first load.
     */
    private Subscription loadSubscription;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * One row of counts, either for a category or for the summary when category is -1. The three
     * totals are filled on the IO thread before the item is emitted and are read on the main
     * thread after it arrives.
     */
    private static class WrongSetItem {

        final int category;
        final String title;

        long notHandleTotal;
        long handlingTotal;
        long handledTotal;

        /**
         * Selects which total getCount returns: 1 gives handling, 2 gives handled, and 0 or any
         * other value gives not handled. It starts at 0.
         */
        private int mode;


        WrongSetItem(int category, String title) {
            this.category = category;
            this.title = title;
        }

        public long getCount() {
            switch (mode) {

                case 1:
                    return handlingTotal;
                case 2:
                    return handledTotal;
                case 0:
                default:
                    return notHandleTotal;
            }
        }


        /**
         * Sum of the three states, for example 2 + 1 + 4 = 7. It is used for a row's description
         * and, on the summary item, as the denominator for the percentages.
         */
        long getTotal() {
            return notHandleTotal + handlingTotal + handledTotal;
        }


        public void setMode(int mode) {
            this.mode = mode;
        }
    }
}
