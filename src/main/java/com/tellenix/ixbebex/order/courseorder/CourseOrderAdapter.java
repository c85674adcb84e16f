/*
 * Shows each order row in the item_course_order layout. It loads the price's image with Picasso
 * from the shared prefix plus the row's adpic, and colours the status, title, number and price
 * views according to whether the row's status is 1. The prefix is adapter-wide state: the fragment
 * sets it through setPrefix right before handing over new rows, so a row always binds with the
 * base path of the load that supplied it.
 */
package com.tellenix.ixbebex.order.courseorder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.tellenix.bean.PricesBean;
import com.tellenix.bean.VideoHomePageBean;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.util.StringUtil;
import com.sytatia.escode.R;

public class CourseOrderAdapter extends BaseQuickAdapter<VideoHomePageBean.VipsBean, BaseViewHolder> {
    public CourseOrderAdapter() {
        // Every row inflates this one layout; there are no other view types.
        super(R.layout.item_course_order);
    }

    /**
     * Base path put in front of every row's adpic. It is replaced on each load through setPrefix
     * and used as it stands, with no separator added.
     */
    private String prefix;

    @Override
    protected void convert(BaseViewHolder helper, VideoHomePageBean.VipsBean item) {
        PricesBean priceBean = item.getPrice();
        TextView orderStatusNameTextView = helper.getView(R.id.tv_status_name);
        TextView orderStatusTextView = helper.getView(R.id.tv_status);
        ImageView imageView = helper.getView(R.id.iv_image);
        View lockImageView = helper.getView(R.id.v_transparent);
        TextView nameTextView = helper.getView(R.id.tv_title);
        TextView numberTextView = helper.getView(R.id.tv_number);
        TextView subscriptTextView = helper.getView(R.id.tv_origin_price);
        TextView priceTextView = helper.getView(R.id.tv_price);
        // The URL is plain concatenation: prefix "img/" and adpic "a.png" give "img/a.png", so the
        // prefix must carry its own trailing slash if one is needed.
        String url = prefix + item.getPrice().getAdpic();
        AppComponent component = AppComponent.obtain(mContext);
        // When isNotTellenixProduct() is true, the "_jinzhi" variant of the image is loaded
        // instead.
        if (component.getAppStaticConfig().isNotTellenixProduct()) {
            // The same placeholder and error drawable are used in both branches, and fit() scales
            // the image to the view's bounds.
            Picasso.with(imageView.getContext()).load(toJinzhiUrl(url)).placeholder(R.drawable.bg_empy_audition)
                    .error(R.drawable.bg_empy_audition).fit().into(imageView);
        } else {
            Picasso.with(imageView.getContext()).load(url).placeholder(R.drawable.bg_empy_audition)
                    .error(R.drawable.bg_empy_audition).fit().into(imageView);
        }
        String priceNameString = priceBean.getMemo();
        SpannableStringBuilder orderNameSpan = new SpannableStringBuilder();
        // The price is shown the same way for both statuses; only its colour differs below.
        priceTextView.setText(String.valueOf(priceBean.getPrice()));
        // Only status 1 takes the active styling; 0, negative or any other value falls to the
        // paused branch.
        if (item.getStatus() == 1) { // 有效
            orderStatusNameTextView.setTextColor(Color.parseColor("#202020"));
            orderStatusTextView.setText("有效");
            orderStatusTextView.setTextColor(Color.parseColor("#297be8"));
            // The transparent overlay is hidden for active rows and shown for paused ones.
            lockImageView.setVisibility(View.GONE);
            orderNameSpan.append(StringUtil.dye(nameTextView.getContext(), priceBean.getName(), R.color.xtk_mine_shaft));
            // The memo is appended in full-width parentheses and the unstressed colour, and only
            // when it is neither null nor empty. Name "A" with memo "B" renders as "A（B）".
            if (!TextUtils.isEmpty(priceNameString)) {
                orderNameSpan.append(StringUtil.dye(nameTextView.getContext(), "（"+ priceNameString + "）", R.color.xtk_text_color_unstressed));
            }
            nameTextView.setText(orderNameSpan);
            numberTextView.setTextColor(Color.parseColor("#202020"));
            subscriptTextView.setTextColor(Color.parseColor("#202020"));
            priceTextView.setTextColor(Color.parseColor("#ff0000"));
        } else { // 无效
            orderStatusNameTextView.setTextColor(Color.parseColor("#b5b5b5"));
            orderStatusTextView.setText("暂停");
            orderStatusTextView.setTextColor(Color.parseColor("#b5b5b5"));
            lockImageView.setVisibility(View.VISIBLE);
            // Paused rows draw the name in the unstressed colour too, so the whole title looks
            // greyed.
            orderNameSpan.append(StringUtil.dye(nameTextView.getContext(), priceBean.getName(), R.color.xtk_text_color_unstressed));
            if (!TextUtils.isEmpty(priceNameString)) {
                orderNameSpan.append(StringUtil.dye(nameTextView.getContext(), "（" + priceNameString + "）", R.color.xtk_text_color_unstressed));
            }
            nameTextView.setText(orderNameSpan);
            numberTextView.setTextColor(Color.parseColor("#b5b5b5"));
            subscriptTextView.setTextColor(Color.parseColor("#b5b5b5"));
            priceTextView.setTextColor(Color.parseColor("#b5b5b5"));
        }
        // Registers the row container for child clicks, so the fragment's OnItemChildClickListener
        // receives taps on it with the row's position.
        helper.addOnClickListener(R.id.ll_order_item);
    }

    /**
     * Replaces every ".jpg" with "_jinzhi.jpg" and every ".png" with "_jinzhi.png". For example,
     * "a/b.png" becomes "a/b_jinzhi.png". Other extensions and upper-case ".JPG" pass through
     * unchanged, and null returns null.
     */
    public String toJinzhiUrl(String url) {
        if (url == null) return null;
        return url.replace(".jpg", "_jinzhi.jpg").replace(".png", "_jinzhi.png");
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
