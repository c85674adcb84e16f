/*
 * Renders one physical-goods order card with product image, title, status text, receiver name and
 * address, a styled total price, and a collapsible logistics section. bindData fills every part
 * from the order and ends with updateLogistics. The expanded state arrives separately through
 * updatePositionState, which drives updateRouterView. Tapping the toggle flips the section locally
 * and reports the order and stored position to the listener; tapping the waybill number copies it.
 * The root starts non-clickable and gets a click handler only for orders with an exchange URL.
 */
package com.tellenix.ixbebex.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tellenix.bean.StuffOrderBean;
import com.tellenix.bean.bookorder.Traces;
import com.tellenix.callback.listener.OrderActionListener;
import com.tellenix.contract.AppComponent;
import com.tellenix.enumerate.OrderRouteStatus;
import com.tellenix.ui.activity.BrowserHelper;
import com.tellenix.ui.viewholder.BaseItemViewHolder;
import com.tellenix.util.CollectionUtils;
import com.tellenix.util.StringUtils;
import com.tellenix.util.ToastUtils;
import com.sytatia.escode.R;
import com.sytatia.escode.R2;

public class BookOrderParentViewHolder extends BaseItemViewHolder<StuffOrderBean.BookOrderBean> {
    @BindView(R2.id.iv_image)
    ImageView mIvImage;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_status_desc)
    TextView mTvStatusDesc;
    @BindView(R2.id.rl_order)
    RelativeLayout mRlOrder;
    @BindView(R2.id.tv_logistics_status)
    TextView mTvLogisticsStatus;
    @BindView(R2.id.tv_logistics_name)
    TextView mTvLogisticsName;
    @BindView(R2.id.tv_logistics_number)
    TextView mTvLogisticsNumber;
    @BindView(R2.id.ctv_rounter)
    CheckedTextView mCtvRounter;
    @BindView(R2.id.ll_router_detail)
    LinearLayout mLlRouterDetail;
    @BindView(R2.id.tv_receive_detail)
    TextView mTvReceiveDetail;
    @BindView(R2.id.tv_price)
    TextView mTvPrice;
    @BindView(R2.id.view_line)
    View mViewLine;
    @BindView(R2.id.view_line2)
    View mViewLine2;

    private int position;
    private OrderActionListener<StuffOrderBean.BookOrderBean> listener;
    private boolean expanded;


    public BookOrderParentViewHolder(ViewGroup parent) {
        super(parent);
        ButterKnife.bind(this, getRootView());
        // Android makes a view clickable again when it is given a non-null click listener, so only
        // orders with an exchange URL end up clickable through bindData.
        getRootView().setClickable(false);
    }

    /**
     * The toggle's selected state doubles as the stored expansion: onClick reads it back to
     * compute the next state. Expanded shows the detail and labels the toggle "物流信息"; collapsed
     * removes the detail (GONE) and labels it "查看物流".
     */
    private void updateRouterView(boolean isExpanded) {
        if (isExpanded) {
            mCtvRounter.setSelected(true);
            mLlRouterDetail.setVisibility(View.VISIBLE);
            mCtvRounter.setText("物流信息");
        } else {
            mCtvRounter.setSelected(false);
            mLlRouterDetail.setVisibility(View.GONE);
            mCtvRounter.setText("查看物流");
        }
    }

    /**
     * 有没有物流信息
     */
    private boolean hasTrace() {
        // Without a waybill number the order counts as having no trace, whatever the query
        // response holds.
        if (TextUtils.isEmpty(data.getLogisticNo())) {
            return false;
        }
        Traces traces = null;
        try {
            // If any step returns null or the log list has no first element, the exception is
            // caught and traces stays null. For example, an empty log list yields false.
            traces = data.getKdTraceQueryRsp().getTraceLogs().get(0).getTraces();
        } catch (Exception e) {
            Log.e("获取快递消息异常了--->", e.getLocalizedMessage());
        }
        return traces != null && !CollectionUtils.isEmpty(traces.getTrace());
    }

    private void updateLogistics() {
        Traces traces = null;
        try {
            traces = data.getKdTraceQueryRsp().getTraceLogs().get(0).getTraces();
        } catch (Exception e) {
            Log.e("获取快递消息异常了--->", e.getLocalizedMessage());
        }
        // Unlike hasTrace, this ignores the waybill number. An order with trace entries but an
        // empty number still shows "在路上".
        String status = traces == null || CollectionUtils.isEmpty(traces.getTrace()) ? "未查询到物流信息" : "在路上";

        SpannableStringBuilder builder = SpannableStringBuilder.valueOf("物流状态：");
        SpannableString orderStatusSpan = new SpannableString(status);
        ForegroundColorSpan statusColorSpan = new ForegroundColorSpan(getRootView().getResources().getColor(R.color.textColorBlue));
        // The blue span covers only the status part; the "物流状态：" prefix keeps the view's default
        // color.
        orderStatusSpan.setSpan(statusColorSpan, 0, orderStatusSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(orderStatusSpan);
        mTvLogisticsStatus.setText(builder);
        mTvLogisticsName.setText("承运来源：" + StringUtils.text(data.getLogisticName()));
        mTvLogisticsNumber.setText("运单编号：" + StringUtils.text(data.getLogisticNo()) + "  （长按可复制单号）");
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_stuff_order;
    }

    @Override
    public void bindData(final StuffOrderBean.BookOrderBean order) {
        // The listener is set or cleared on every bind, so a holder previously bound to an order
        // with a URL does not keep opening that URL.
        rootView.setOnClickListener(StringUtils.isNotEmpty(order.getExchangeUrl()) ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrowserHelper.openBrowser(getRootView().getContext(), order.getExchangeUrl());
            }
        } : null);

        // The toggle is both hidden and made non-clickable when there is no trace, so a trace-less
        // order cannot open the section.
        mCtvRounter.setVisibility(hasTrace() ? View.VISIBLE : View.GONE);
        mCtvRounter.setClickable(hasTrace());
        // Products flagged as not Tellenix load the alternate image URL instead of the original
        // one.
        RequestCreator creator = (AppComponent.obtain(mIvImage.getContext()).getAppStaticConfig().isNotTellenixProduct())?
                Picasso.with(mIvImage.getContext()).load(toAlternateImageUrl(order.getExchangeImg()))
                :Picasso.with(mIvImage.getContext()).load(order.getExchangeImg());
        // The same drawable serves as both the loading placeholder and the failure image.
        creator.placeholder(R.drawable.errloading_class).error(R.drawable.errloading_class)
                .into(mIvImage);
        mTvTitle.setText(order.getExchangeName());

        OrderRouteStatus orderRouteStatus = order.getOrderRouteStatus();


        mTvStatusDesc.setText(orderRouteStatus.getDesc(rootView.getResources()));
        String name = order.getPayment();
        // A null or empty payer name or address is shown as "未知" rather than left blank.
        name = TextUtils.isEmpty(name) ? "未知" : name;

        String addr = order.getPaymentAddr();
        addr = TextUtils.isEmpty(addr) ? "未知" : addr;

        // The two values fill the placeholders of the orderReceivieDetail format string in order:
        // name first, then address.
        mTvReceiveDetail.setText(mTvReceiveDetail.getResources().getString(R.string.orderReceivieDetail, name, addr));
        int contentColor = rootView.getResources().getColor(R.color.textColorBlack);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString he = new SpannableString("合计:");
        // The size spans use dp units (second argument true). For example, money 59.9 renders
        // "合计:￥59.9(含运费)", with the label and suffix at 12dp in the content color and the price at
        // 15dp in red.
        he.setSpan(new AbsoluteSizeSpan(12, true), 0, he.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        he.setSpan(new ForegroundColorSpan(contentColor), 0, he.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString redPrice = new SpannableString("￥" + order.getMoney());
        redPrice.setSpan(new AbsoluteSizeSpan(15, true), 0, redPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        redPrice.setSpan(new ForegroundColorSpan(Color.RED), 0, redPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString yunfei = new SpannableString("(含运费)");
        yunfei.setSpan(new AbsoluteSizeSpan(12, true), 0, yunfei.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        yunfei.setSpan(new ForegroundColorSpan(contentColor), 0, yunfei.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(he).append(redPrice).append(yunfei);
        mTvPrice.setText(builder);

        // Logistics text is refreshed on every bind, independent of whether the section is
        // currently expanded.
        updateLogistics();
    }

    /**
     * 换成另一品牌使用的图片地址
     * @param url
     * @return
     */
    public String toAlternateImageUrl(String url) {
        // A null URL passes through as null, so Picasso receives null rather than this method
        // throwing.
        if(url == null){
            return null;
        }
        // Every occurrence is replaced, case-sensitively. For example, "a/b.jpg" becomes
        // "a/b_jinzhi.jpg", while ".JPG" is left unchanged.
        return url.replace(".jpg","_jinzhi.jpg")
                .replace(".png","_jinzhi.png");
    }

    /**
     * Returns this so a caller can chain setListener with the other fluent setter.
     */
    public BookOrderParentViewHolder setListener(OrderActionListener<StuffOrderBean.BookOrderBean> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The stored position is what onClick later passes to the listener, and the expansion is
     * applied to the views immediately.
     */
    public void updatePositionState(int position, boolean isExpanded) {
        this.position = position;
        this.expanded = isExpanded;
        updateRouterView(isExpanded);
    }

    /**
     * Only stores the flag. Unlike updatePositionState, it does not redraw the logistics section.
     */
    public BookOrderParentViewHolder withExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    @OnClick({R2.id.ctv_rounter, R2.id.tv_logistics_number})
    public void onClick(View view) {
        int viewId = view.getId();
        // The number is copied only when non-empty; otherwise the click does nothing.
        if (viewId == R.id.tv_logistics_number) {
            String logisticNo = data.getLogisticNo();
            if (!TextUtils.isEmpty(logisticNo)) {
                ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is created without a label and holds the waybill number as plain text.
                ClipData mClipData = ClipData.newPlainText(null, logisticNo);
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("单号已经复制到剪切板", Toast.LENGTH_SHORT);
            }
        } else if (viewId == R.id.ctv_rounter) {
            // The new expansion is the inverse of the selected state. setListener must have been
            // called before this click, or listener is null. The action code passed is 0.
            boolean currentSelected = !mCtvRounter.isSelected();
            // The expanded field is not changed here. The view's selected state alone carries the
            // new expansion until the next updatePositionState.
            updateRouterView(currentSelected);
            listener.onAction(data, position, 0);
        }
    }
}
