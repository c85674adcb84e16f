/*
 * Works out a list item's access role once, in the constructor, from its role string, local share
 * progress and the user's VIP flag. Id and share settings are kept for later use by the row.
 * isOpen reports whether that role lets the user start the questions directly.
 */
package com.tellenix.ixbebex.topic;

import android.content.Context;

import com.tellenix.bean.xml.TKItem;
import com.tellenix.enumerate.TopicRoleType;
import com.tellenix.global.UserInfoManager;

/**
 * 列表中一节练习或一套试卷对当前用户的权限，挂在行的tb_right上
 */
public class TopicItemTag {
    private final TopicRoleType roleType;
    private final int testId;
    private final String shareTarget;
    private final int shareCount;

    /**
     * vip的题对VIP用户为VIP、对其他用户为Pay；share的题分享够次数后为Free
     */
    public TopicItemTag(Context context, TKItem item) {
        testId = item.getId();
        shareTarget = item.getShareTarget();
        shareCount = item.getShareCount();
        // String.valueOf turns a null role into "null", which matches no branch and gives Default
        // instead of throwing.
        String role = String.valueOf(item.getRole());
        if ("free".equals(role)) {
            roleType = TopicRoleType.Free;
        } else if ("taste".equals(role)) {
            roleType = TopicRoleType.Taste;
        } else if ("share".equals(role)) {
            // Example: with shareCount 3, a stored count of 3 for this test id gives Free and 2
            // gives Share.
            roleType = TopicRoleType.getShareCount(context, String.valueOf(testId)) >= shareCount
                    ? TopicRoleType.Free : TopicRoleType.Share;
        } else if ("vip".equals(role)) {
            // VIP status is read once here, so a tag built before the user becomes VIP stays Pay
            // until it is rebuilt.
            roleType = UserInfoManager.getInstance(context).isVip() ? TopicRoleType.VIP : TopicRoleType.Pay;
        } else {
            roleType = TopicRoleType.Default;
        }
    }

    public TopicRoleType getRoleType() {
        return roleType;
    }

    public int getTestId() {
        return testId;
    }

    public String getShareTarget() {
        return shareTarget;
    }

    public int getShareCount() {
        return shareCount;
    }

    /**
     * 可以直接做题
     */
    public boolean isOpen() {
        // Share, Pay and Default all return false.
        return roleType == TopicRoleType.VIP || roleType == TopicRoleType.Free || roleType == TopicRoleType.Taste;
    }
}
