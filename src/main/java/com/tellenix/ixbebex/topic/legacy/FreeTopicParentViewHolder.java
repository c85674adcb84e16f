/*
 * Binds one chapter header. It shows the question total summed over the chapter's items, with an
 * arrow and a bottom marker that follow the expanded state.
 */
package com.tellenix.ixbebex.topic.legacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tellenix.bean.xml.TKItem;
import com.tellenix.bean.xml.UnitTopicBean;
import com.tellenix.tuozhan.binding.FreeTopicParentBinding;
import com.tellenix.util.WeChatUtils;

/**
 * 章节练习列表中的一章：章名与题数，右侧为展开箭头
 */
public class FreeTopicParentViewHolder {
    private final FreeTopicParentBinding binding;

    public FreeTopicParentViewHolder(Context context) {
        binding = FreeTopicParentBinding.inflate(LayoutInflater.from(context));
    }

    public View getView() {
        return binding.getRoot();
    }

    public void bind(UnitTopicBean section, boolean expanded) {
        // Example: items with totals 20 and 15 show the name followed by （共35题）; a chapter with no
        // items shows 0.
        int total = 0;
        for (TKItem item : section.getItems()) {
            total += item.getTotal();
        }
        binding.tvCentre.setText(section.getName() + "（共" + total + "题）");
        // A 180-degree turn points the arrow the other way; INVISIBLE keeps the marker's space so
        // the row height does not jump.
        binding.tbRight.setRotation(expanded ? 180 : 0);
        binding.ivLeftBottom.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 关注微信公众号解锁：装有微信时可用
     */
    public static class WeChatUnlock {
        public static boolean isEnabled(Context context) {
            return context.getPackageManager().getLaunchIntentForPackage(WeChatUtils.PACKAGE_NAME) != null;
        }
    }
}
