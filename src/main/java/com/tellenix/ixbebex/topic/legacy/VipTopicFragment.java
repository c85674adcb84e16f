/*
 * Shows VIP or exam topics for the PageSet given in the arguments, with exams as groups and their
 * tests as children. loadData fills each Test from the bank chapter at that PageSet's ordinal,
 * with its topic total and the user's EXAM-mode record. It then replaces the exam list.
 * onDataLoaded pushes that list into the adapter's own copy, sets an empty title and can expand
 * and select a preset row. Child clicks open the exam page, offer a purchase or show a share
 * dialog. Rows are redrawn on resume, on each user-permission emission and on a
 * "topic_page_destroy" broadcast.
 */
package com.tellenix.ixbebex.topic.legacy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tellenix.bean.xml.Chapter;
import com.tellenix.bean.xml.Exam;
import com.tellenix.bean.xml.Test;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IUserPermissionManager;
import com.tellenix.database.TopicCountHelper;
import com.tellenix.enumerate.DoTopicInfoSerializeType;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfoManager;
import com.tellenix.topic.db.TopicDatabase;
import com.tellenix.topicbank.TopicBankManager;
import com.tellenix.util.ToastUtils;
import com.tellenix.util.Logger;
import com.tellenix.ixbebex.topic.PageSet;
import com.tellenix.ixbebex.topic.TopicItemTag;
import com.tellenix.ixbebex.topic.TopicPayActivity;
import com.tellenix.ixbebex.topic.modes.ExamModePerformer;
import com.sytatia.escode.R;

import org.apache.commons.lang3.Validate;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * VIP试题页面
 */
public class VipTopicFragment extends BaseTopicListFragment implements ExpandableListView.OnChildClickListener {

    public static final String TAG = "VIPTopicFragment";

    /**
     * VipTopicAdapter copies this list with addAll, so a refill here shows only after setExams is
     * called again.
     */
    private List<Exam> exams;

    /** 标题 */
    private String title;

    /**
     * Read in onCreateView and dereferenced by loadData, so it must come from newInstance with a
     * non-null value.
     */
    private PageSet pageSet;

    private BroadcastReceiver topicDestroyReceiver;

    private Point initialPosition;

    public VipTopicFragment() {
        exams = new ArrayList<>();
    }

    public static VipTopicFragment newInstance(PageSet pageSet, Point position) {
        Bundle args = new Bundle();
        VipTopicFragment fragment = new VipTopicFragment();
        args.putSerializable("page_set", pageSet);
        args.putParcelable("DATA2", position);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Object loadData() {
        TopicCountHelper.getPageTopicCount(getActivity(), pageSet.getValue());
        /* 标题 */
        title = "";

        try {
            // An out-of-range ordinal or any failure in the loop is caught, logged and reported
            // with a toast.
            Chapter toplevel = TopicBankManager.getInstance(getActivity()).getChapters()
                    .get(pageSet.ordinal());
            if (null != toplevel) {
                List<Exam> examList = toplevel.getExams();
                for (final Exam exam : examList) {
                    for (final Test item : exam.getTests()) {
                        item.setTotal(TopicCountHelper.getTopicCount(getActivity(), item.getId()));
                        String username = UserInfoManager.getInstance(requireContext()).getUsername();
                        // Each Test is updated in place with the record keyed by username, product
                        // type, the EXAM local id and the test id.
                        item.setDoTopicInfo(TopicDatabase.getInstance(requireContext()).chapterRecorderDao().query
                                (username, ProductManager.getCurrentProduct().getProductType(),
                                DoTopicInfoSerializeType.EXAM.getLocalId(), String.valueOf(item.getId())));
                    }
                }
                // The list is replaced only when the chapter exists. Otherwise the previously
                // loaded exams stay.
                this.exams.clear();
                this.exams.addAll(examList);
            }
        } catch (Exception e) {
            Logger.d(getClass(), e);
            ToastUtils.show("ChapterInfo解析错误");
        }

        return exams;
    }

    @Override
    protected void onDataLoaded() {
        if (adapter instanceof VipTopicAdapter) {
            VipTopicAdapter vipAdapter = (VipTopicAdapter) adapter;
            // Needed because the adapter works on its own copy of the list.
            vipAdapter.setExams(exams);
        }
        super.onDataLoaded();
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
        if (initialPosition == null) {
            return;
        }
        // Expands and selects the preset group and child 600 ms later on the list's queue. A
        // failure is logged instead of thrown.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    //noinspection ConstantConditions
                    listView.expandGroup(initialPosition.x);
                    listView.setSelectedChild(initialPosition.x, initialPosition.y, true);
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }
        }, 600);
    }

    @Override
    public CharSequence getUpdatingHint() {
        return "题目正在更新中";
    }

    @Override
    public BaseExpandableListAdapter createAdapter() {
        return new VipTopicAdapter(exams);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setOnChildClickListener(this);
        listView.setChildDivider(new ColorDrawable(0));
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.color.GrayBackground);
    }


    /**
     * Looks up AppComponent as an application system service by class name. Validate.notNull
     * throws if it is missing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        AppComponent component = (AppComponent) context.getApplicationContext().getSystemService(AppComponent.class
                .getName());
        Validate.notNull(component);


        // Each permission change is delivered on the main thread and redraws the rows. The adapter
        // check covers emissions that come before the list is set up. The subscription joins the
        // fragment's subscription collection.
        Subscription subscription = component.getAppInfoBridge().observeUserPermission()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<IUserPermissionManager.IUserPermission>() {
                            @Override
                            public void call(IUserPermissionManager.IUserPermission iUserPermission) {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
        getSubscriptions().add(subscription);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        final View rightView = v.findViewById(R.id
                .tb_right);
        // Without a TopicItemTag on tb_right, the click is left unconsumed.
        final TopicItemTag itemTag = (TopicItemTag) rightView.getTag();
        if (itemTag == null) {
            return false;
        }

        AlertDialog.Builder builder;
        String targetStr;
        DialogInterface.OnClickListener listener;
        String buttonStr;

        switch (itemTag.getRoleType()) {
            // VIP, Free and Taste open the exam page. Pay and Default offer a purchase that starts
            // TopicPayActivity, and Share shows the share-unlock dialog.
            case VIP:
            case Free:
            case Taste:
                Test test = (Test) adapter.getChild(groupPosition, childPosition);
                Exam exam = (Exam) adapter.getGroup(groupPosition);
                ExamModePerformer.startTopicPage(requireContext(), test.getId(), test.getName(), exam.getName());
                break;
            case Pay:
            case Default:
                targetStr = "购买VIP，更多精选题目，即可拥有，提分尽在指尖！";
                builder = new AlertDialog.Builder(requireContext()).setMessage(targetStr)
                        .setNegativeButton("取消", null);
                buttonStr = "购买";
                // 跳转到题库的购买界面
                listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TopicPayActivity.start(VipTopicFragment.this.getContext());
                    }
                };
                builder.setPositiveButton(buttonStr, listener).show();
                break;
            case Share:
                final String targetTag = itemTag.getShareTarget();
                final int testId = itemTag.getTestId();
                final int count = itemTag.getShareCount();
                // The count is passed as a string, so 3 and "群" give "分享到3个群，解锁本套试题" with no
                // number formatting.
                builder = new AlertDialog.Builder(requireContext()).setTitle("分享解锁").setMessage(MessageFormat.format
                        ("分享到{0}个{1}，解锁本套试题", String.valueOf(count), targetTag)).setNegativeButton("取消", null);
                buttonStr = "分享";
                listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                };
                builder.setPositiveButton(buttonStr, listener).show();
                break;
        }

        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both values come from newInstance, and a missing Bundle would throw here.
        pageSet = (PageSet) getArguments().getSerializable("page_set");
        initialPosition = getArguments().getParcelable("DATA2");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(topicDestroyReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the free list, this page always redraws on resume, with no flag.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered per view and removed again in onDestroyView.
        topicDestroyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                VipTopicFragment.this.refreshList();
            }
        };
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(topicDestroyReceiver, new IntentFilter("topic_page_destroy"));
    }
}
