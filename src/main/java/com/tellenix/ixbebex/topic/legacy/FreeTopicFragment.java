/*
 * Shows the free practice topics as an expandable list, with units as groups and their items as
 * children. loadData rebuilds the unit list from the topic bank's free-topic chapter. Each item
 * gets its topic total and the current user's stored practice record. onDataLoaded then gives that
 * list to the adapter, sets the activity title and, when a Point was passed in, expands and
 * selects that row. Child clicks either open the practice page or show an unlock dialog, chosen by
 * the role type tagged on the row. Two click flags decide what onResume refreshes, and a local
 * "topic_page_destroy" broadcast triggers refreshList.
 */
package com.tellenix.ixbebex.topic.legacy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.tellenix.bean.xml.TKItem;
import com.tellenix.bean.xml.UnitTopicBean;
import com.tellenix.database.TopicCountHelper;
import com.tellenix.enumerate.DoTopicInfoSerializeType;
import com.tellenix.enumerate.TopicRoleType;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfoManager;
import com.tellenix.net.TopicNetApi;
import com.tellenix.topic.db.TopicDatabase;
import com.tellenix.topicbank.TopicBankManager;
import com.tellenix.util.ToastUtils;
import com.tellenix.util.WeChatUtils;
import com.tellenix.util.Logger;
import com.tellenix.ixbebex.topic.PageSet;
import com.tellenix.ixbebex.topic.TopicItemTag;
import com.tellenix.ixbebex.topic.modes.PracticeModePerformer;
import com.sytatia.escode.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 免费试题页面
 */
public class FreeTopicFragment extends BaseTopicListFragment implements ExpandableListView.OnChildClickListener {

    public static final String TAG = "FreeTopicFragment";
    /**
     * One list instance serves both createAdapter and loadData. It is cleared and refilled in
     * place, never reassigned.
     */
    private List<UnitTopicBean> sections = new ArrayList<>();
    /**
     * 标题
     */
    private String title;
    private BroadcastReceiver topicDestroyReceiver;
    /**
     * 分享后是否刷新页面
     */
    private boolean refreshPending = false;
    /**
     * Group index in x and child index in y, read from the "DATA2" argument. Null means the list
     * opens with nothing expanded.
     */
    private Point initialPosition;
    /**
     * Set when a practice page is opened. onResume then calls reloadData once and clears it.
     */
    private boolean topicOpened = false;

    /**
     * Takes the bank chapter at the FREE_TOPIC ordinal and fills each TKItem in place. Each item
     * gets its topic count and a practice record looked up by username, current product type, the
     * PRACTICE local id and the item id as a string. If that chapter entry is null, the method
     * returns null. An index past the chapter list's end throws, as List.get does.
     */
    public static List<UnitTopicBean> loadFreeSections(Context context, String username) {
        List<UnitTopicBean> sections = null;
        Chapter toplevel = TopicBankManager.getInstance(context.getApplicationContext()).getChapters()
                .get(PageSet.FREE_TOPIC.ordinal());
        if (toplevel != null) {
            sections = toplevel.getSections();

            for (UnitTopicBean unit : sections) {
                for (TKItem item : unit.getItems()) {
                    item.setTotal(TopicCountHelper.getTopicCount(context, item.getId()));
                    item.setDoTopicInfo(TopicDatabase.getInstance(context)
                            .chapterRecorderDao().query(username, ProductManager.getCurrentProduct().getProductType(),
                                    DoTopicInfoSerializeType.PRACTICE.getLocalId(), String.valueOf(item.getId())));
                }
            }
        }
        return sections;
    }

    /**
     * The position may be null, which skips the delayed expand and select.
     */
    public static FreeTopicFragment newInstance(Point position) {
        Bundle args = new Bundle();
        FreeTopicFragment fragment = new FreeTopicFragment();
        args.putParcelable("DATA2", position);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Object loadData() {
        // Builds the title from the page's topic total: 120 gives "（共120题）". It is computed before
        // the try, so it is set even when loading the sections fails.
        title = "（共" + TopicCountHelper.getPageTopicCount(requireContext(), PageSet.FREE_TOPIC.getValue()) + "题）";

        try {
            // Clearing first keeps repeated loads from stacking duplicate units. If
            // loadFreeSections throws, or returns null so that addAll throws, the catch logs and
            // toasts, and the list stays empty.
            sections.clear();
            sections.addAll(loadFreeSections(requireContext(), UserInfoManager.getInstance(requireContext()).getUsername()));
        } catch (Exception e) {
            Logger.d(getClass(), e);
            ToastUtils.show("ChapterInfo解析错误");
        }

        return sections;
    }

    @Override
    protected void onDataLoaded() {
        // The instanceof test also skips a null adapter. The adapter gets the refilled list before
        // the base class handles the load.
        if (adapter instanceof FreeTopicAdapter) {
            FreeTopicAdapter freeAdapter = (FreeTopicAdapter) adapter;
            freeAdapter.setSections(sections);
        }
        super.onDataLoaded();
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
        if (initialPosition == null) {
            return;
        }
        // Runs on the list's UI queue 600 ms later. Any exception from expanding or selecting is
        // only printed, so a bad group or child index does not crash the page.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    //noinspection ConstantConditions
                    listView.expandGroup(initialPosition.x);
                    listView.setSelectedChild(initialPosition.x, initialPosition.y, true);
                } catch (Exception e) {
                    e.printStackTrace();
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
        return new FreeTopicAdapter(sections);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setOnChildClickListener(this);
        // A transparent child divider plus zero divider height means no dividers are drawn between
        // rows.
        listView.setChildDivider(new ColorDrawable(0));
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.color.GrayBackground);

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves the list's default expand and collapse on group taps.
                return false;
            }
        });
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        final TKItem childData = (TKItem) adapter.getChild(groupPosition, childPosition);

        final View rightView = v.findViewById(R.id.tb_right);
        // The row's tb_right view carries the TopicItemTag. Without one, returning false leaves
        // the click unconsumed.
        final TopicItemTag itemTag = (TopicItemTag) rightView.getTag();
        if (itemTag == null) {
            return false;
        }

        switch (itemTag.getRoleType()) {

            case Pay:
            case Default:
            case VIP:
            case Free:
            case Taste:
                // Pay, Default, VIP, Free and Taste all open the practice page, with the section
                // name taken from the group.
                topicOpened = true;
                UnitTopicBean section = (UnitTopicBean) adapter.getGroup(groupPosition);
                PracticeModePerformer.startTopicPage(requireContext(), childData.getId(), childData.getName(), section
                        .getName());
                break;
            case Share:
                // Makes onResume call notifyDataSetChanged after the dialog or WeChat round trip.
                refreshPending = true;
                AlertDialog.Builder aBuilder;
                // With WeChat unlock on, the account name is copied to the clipboard. The positive
                // button opens WeChat, increments the share count and reports the unlock, both
                // keyed by the tag's test id.
                if (FreeTopicParentViewHolder.WeChatUnlock.isEnabled(requireContext())) {
                    ClipboardManager cmb = (ClipboardManager) requireContext().getSystemService(Context
                            .CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText(null, "示例学堂"));

                    final int testId = itemTag.getTestId();
                    aBuilder = new AlertDialog.Builder(requireContext())
                            .setMessage("关注微信公众号:《示例学堂》,解锁本套试题。\n已复制到剪切板,请打开微信查找公众号")
                            .setPositiveButton
                            ("打开微信",
                            new DialogInterface
                                    .OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    WeChatUtils.openWeChat(requireContext());

                                    TopicRoleType.plusShareCount(requireContext(), String.valueOf(testId));
                                    TopicNetApi.reportShareUnlock(requireContext(),
                                            String.valueOf(testId));
                                }
                            }).setNegativeButton(android.R.string.cancel, null);
                } else {
                    final String targetShare = itemTag.getShareTarget();
                    final int testId = itemTag.getTestId();
                    final int count = itemTag.getShareCount();
                    // The count goes through String.valueOf so MessageFormat inserts it as plain
                    // text, not as a grouped number like "1,000". With 3 and a target of "群", the
                    // message reads "分享到3个群，解锁本套试题".
                    aBuilder = new AlertDialog.Builder(getActivity()).setTitle("分享解锁").setMessage(MessageFormat.format(
                            "分享到{0}个{1}，解锁本套试题",
                            String.valueOf(count), targetShare))
                            .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setNegativeButton("取消", null);

                }
                aBuilder.show();
                break;
        }


        // Every row that has a tag reports its click as consumed.
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the arguments without a null check, so this fragment must be built through
        // newInstance.
        initialPosition = getArguments().getParcelable("DATA2");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, once per view lifecycle.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(topicDestroyReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Share clicks only redraw rows, while opened topics trigger a full reload. Each flag is
        // cleared after use so it acts once.
        if (refreshPending) {
            adapter.notifyDataSetChanged();
            refreshPending = false;
        }

        if (topicOpened) {
            reloadData();
            topicOpened = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Another screen sending "topic_page_destroy" makes this list call refreshList.
        topicDestroyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                FreeTopicFragment.this.refreshList();
            }
        };
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(topicDestroyReceiver, new IntentFilter("topic_page_destroy"));
    }
}
