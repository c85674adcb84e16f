/*
 * Binds the payment page views. bind fills the product, price, privilege option and mail row from
 * the controller's product, and routes the checkbox and the pay, mail, reduce-price and
 * coupon-retry clicks to the activity. refresh and showMailInfo redraw from the controller's state
 * after it changes. bind needs the controller's product to be set first.
 */
package com.tellenix.ixbebex.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tellenix.func.shop.order.OrderDoorBell;
import com.tellenix.util.StringUtils;
import com.sytatia.escode.R;

/**
 * 支付页面的视图：商品与价格、优惠、点券、收货地址；点击与勾选交给页面处理
 */
class OrderViewControler {
    private final OrderActivity activity;
    private final TextView luckBuyView;
    private final CheckBox privilegeView;
    private final TextView couponView;
    private final View couponRetryView;
    private final TextView mailView;
    private final TextView payPriceView;
    private final View payView;

    OrderViewControler(OrderActivity activity) {
        this.activity = activity;
        luckBuyView = activity.findViewById(R.id.tv_luck_buy);
        privilegeView = activity.findViewById(R.id.cb_privilege);
        couponView = activity.findViewById(R.id.tv_coupon_count);
        couponRetryView = activity.findViewById(R.id.btn_obtain_my_bond_retry);
        mailView = activity.findViewById(R.id.tv_mail_info);
        payPriceView = activity.findViewById(R.id.tv_pay_price);
        payView = activity.findViewById(R.id.btn_pay);
    }

    void bind(OrderController controller) {
        OrderDoorBell doorBell = controller.getDoorBell();
        ((TextView) activity.findViewById(R.id.tv_product_name)).setText(doorBell.getProductName());
        ((TextView) activity.findViewById(R.id.tv_order_price)).setText("原价：￥" + doorBell.getPrice());
        // The privilege option only appears when a privilege price exists; a price of 0 hides it.
        privilegeView.setVisibility(doorBell.getPrivilegePrice() > 0 ? View.VISIBLE : View.GONE);
        privilegeView.setText(StringUtils.text(doorBell.getPrivilegeDesc()) + " ￥" + doorBell.getPrivilegePrice());
        activity.findViewById(R.id.rl_mail_info).setVisibility(doorBell.isNeedUserMailAddress() ? View.VISIBLE : View.GONE);
        showMailInfo(controller);
        // Because the activity is the listener, refresh's setChecked calls back into the activity
        // whenever it changes the checked state.
        privilegeView.setOnCheckedChangeListener(activity);
        for (int id : new int[]{R.id.btn_pay, R.id.rl_mail_info, R.id.rl_reduce_price, R.id.btn_obtain_my_bond_retry}) {
            activity.findViewById(id).setOnClickListener(activity);
        }
    }

    void refresh(boolean usePrivilege, OrderController controller) {
        privilegeView.setChecked(usePrivilege);
        int count = controller.getCouponCount();
        // A count of -1 from a failed query shows the failure text and reveals the retry button;
        // other counts show the number.
        couponView.setText(count < 0 ? "点券：查询失败" : "点券：" + count);
        couponRetryView.setVisibility(count < 0 ? View.VISIBLE : View.GONE);
        // Recomputed on each refresh, so toggling the privilege changes the total shown.
        payPriceView.setText("实付：￥" + controller.getPayPrice());
    }

    void showMailInfo(OrderController controller) {
        InputMailAddressActivity.OrderMailFgtDoorBell mail = controller.getMailInfo();
        // Name, phone and address show only when all four parts are filled; otherwise the
        // add-address prompt shows.
        mailView.setText(mail.userHasInputAddress()
                ? mail.getMailUserName() + " " + mail.getMailPhoneNum() + "\n" + mail.getAddress()
                : "添加收货地址");
    }

    TextView getLuckBuyView() {
        return luckBuyView;
    }

    /**
     * Hands the pay button to callers as an anchor view.
     */
    View getAnchorView() {
        return payView;
    }

    /**
     * 没有选择点券的界面，下单不用点券
     */
    int getSelectedCoupon() {
        return 0;
    }
}
