/*
 * Runs the checkout screen for one purchase. Fields arrive as Intent extras, onCreate turns them
 * into an OrderDoorBell held by an OrderController, and an OrderViewControler renders that state.
 * Behaviour that differs per OrderType lives in handlers that the constructor registers and
 * onCreate picks once. Tapping pay checks login, trial account and mail address, posts the order
 * to the shop API, and on success starts an Alipay payment. A payment success goes to the handler,
 * which in most cases confirms the order with the server, shows a success dialog and broadcasts an
 * OrderMessage.
 */
package com.tellenix.ixbebex.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.snackbar.Snackbar;
import com.pokercc.views.LoadingDialog;
import com.tellenix.bean.Code;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.IAppStaticConfig;
import com.tellenix.contract.IPageNavigator;
import com.tellenix.contract.util.ToastUtil;
import com.tellenix.func.shop.order.OrderDoorBell;
import com.tellenix.func.shop.order.OrderManagerHolder;
import com.tellenix.func.shop.order.OrderMessage;
import com.tellenix.func.shop.order.OrderType;
import com.tellenix.global.AppProduct;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfoManager;
import com.tellenix.net.api.RetrofitFactory;
import com.tellenix.net.async.InfiniteAsyncTask;
import com.tellenix.ui.activity.LoginGuard;
import com.tellenix.ui.activity.base.BaseActivity;
import com.tellenix.ui.dialog.ChatWithServiceDialog;
import com.tellenix.util.DateUtils;
import com.tellenix.util.Logger;
import com.tellenix.util.StringUtils;
import com.tellenix.util.ToastUtils;
import com.tellenix.util.rx.SafeSubscriber;
import com.tellenix.ixbebex.alipay.AlipayOrderInfo;
import com.tellenix.ixbebex.alipay.AlipayPayment;
import com.tellenix.ixbebex.alipay.AlipayTask;
import com.tellenix.ixbebex.order.InputMailAddressActivity.OrderMailFgtDoorBell;
import com.tellenix.ixbebex_wechatpay.WechatPayment;
import com.sytatia.escode.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.Validate;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@Route(path = "/ixbebex_order/order", name = "支付页面")
public class OrderActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private static final String TAG = "OrderActivity";

    /**
     * Required extras are read by ARouter.inject in onCreate. Of these, only productId and
     * productName are later checked for null, and a missing primitive keeps its Java default of 0
     * or false.
     */
    @Autowired(name = "product_id", desc = "产品id", required = true)
    String productId;
    @Autowired(name = "product_name", desc = "产品名称", required = true)
    String productName;
    /**
     * Unit price before any discount; it is copied into the doorbell, while the amount actually
     * charged comes from orderController.getPayPrice().
     */
    @Autowired(name = "price", desc = "原价,也是单价", required = true)
    double price;
    /**
     * Holds an OrderType ordinal, since start() sends orderType.ordinal(). onCreate maps it back
     * with OrderType.values()[orderType], so any value outside 0 to values().length-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Autowired(name = "order_type", desc = "订单类型", required = true)
    int orderType;
    @Autowired(name = "need_address", desc = "是否需要用户的收货地址", required = true)
    boolean needAddress;//是否需要用户的收货地址
    @Autowired(name = "privilege_price", desc = "优惠价", required = true)
    double privilegePrice;
    @Autowired(name = "privilege_desc", desc = "优惠描述", required = true)
    String privilegeDesc;
    /**
     * Optional string passed on to the OrderDoorBell and to the OrderMessage posted after a
     * confirmed order; it is null when absent.
     */
    @Autowired(name = "extra", desc = "额外的数据，会发送到支付成功的回调", required = false)
    String extra;
    /**
     * Keeps 1 when the extra is missing, because the injector uses the current value as the
     * fallback; onCreate then caps it at 1.
     */
    @Autowired(name = "limit_count", desc = "最大的购买数量", required = false)
    int limitCount = 1;

    /**
     * Holds the doorbell, order number, pay price, coupon count and mail info that the payment and
     * submission code read. It is created in onCreate, so nothing may use it earlier.
     */
    private OrderController orderController;
    /**
     * Chosen in onCreate from handlersByType by the order's type; every payment-success callback
     * calls its onPaySuccess.
     */
    private OrderTypeHandler orderTypeHandler;

    private WechatPayment wechatPayment;

    private AlipayPayment alipayPayment;
    /**
     * Kept in a field so that onDestroy can cancel an Alipay payment that is still running.
     */
    AlipayTask alipayTask;
    /**
     * One handler per OrderType, filled in the constructor. Keys come from each handler's
     * getOrderType, so two handlers that report the same type would overwrite each other and fail
     * the size check.
     */
    private final Map<OrderType, OrderTypeHandler> handlersByType = new HashMap<>();
    private OrderViewControler viewController;

    /**
     * Builds and registers the per-type handlers. The anonymous handlers capture only this
     * activity and read orderController and viewController when they are called, which happens
     * after onCreate has set both.
     */
    public OrderActivity() {

        //注册视频课的处理类
        OrderTypeHandler videoCourseHandler = new OrderTypeHandler() {
            @Override
            public void onInit() {

            }

            @Override
            public void onPaySuccess() {
                confirmCurrentOrder();
            }

            @Override
            public void onBeforeSubmit() {

            }

            @Override
            public OrderType getOrderType() {
                return OrderType.VideoCourse;
            }
        };
        handlersByType.put(videoCourseHandler.getOrderType(), videoCourseHandler);

        //试题库
        OrderTypeHandler topicLibHandler = new OrderTypeHandler() {
            @Override
            public void onInit() {

            }

            @Override
            public void onPaySuccess() {
                confirmCurrentOrder();
            }

            @Override
            public void onBeforeSubmit() {

            }

            @Override
            public OrderType getOrderType() {
                return OrderType.TopicLib;
            }
        };
        handlersByType.put(topicLibHandler.getOrderType(), topicLibHandler);

        //书籍
        OrderTypeHandler bookHandler = new OrderTypeHandler() {
            @Override
            public void onInit() {

            }

            @Override
            public void onPaySuccess() {
                confirmCurrentOrder();
            }

            @Override
            public void onBeforeSubmit() {

            }

            @Override
            public OrderType getOrderType() {
                return OrderType.Book;
            }
        };
        handlersByType.put(bookHandler.getOrderType(), bookHandler);

        //直播试听
        OrderTypeHandler liveAuditionHandler = new OrderTypeHandler() {
            @Override
            public void onInit() {

            }

            @Override
            public void onPaySuccess() {
                confirmCurrentOrder();
            }

            @Override
            public void onBeforeSubmit() {

            }

            @Override
            public OrderType getOrderType() {
                return OrderType.LiveAudition;
            }
        };
        handlersByType.put(liveAuditionHandler.getOrderType(), liveAuditionHandler);
        //幸运购
        OrderTypeHandler luckBuyHandler = new OrderTypeHandler() {
            @Override
            public void onInit() {
                // Reads the doorbell's JSON data. When luck_buy_double_times is a positive
                // Integer, say 3, it shows the luck-buy view with an icon and the count written as
                // a Chinese numeral. Missing data, a missing key or a count of 0 or less leaves
                // the view as the layout set it.
                final OrderDoorBell doorBell = orderController.getDoorBell();
                final JSONObject data = doorBell.getData();
                if (data != null) {//服务器下发的双倍
                    final Object buyTimeObject = data.opt("luck_buy_double_times");
                    if (buyTimeObject != null) {
                        final Integer buyTimes = (Integer) buyTimeObject;
                        if (buyTimes > 0) {
                            final TextView luckBuyView = viewController.getLuckBuyView();
                            luckBuyView.setVisibility(View.VISIBLE);
                            luckBuyView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_back, 0, 0, 0);

                            luckBuyView.setText(String.format("前%s次参与双倍返现金券",
                                    DateUtils.toChineseNumber(buyTimes.intValue())));
                        }
                    }
                }
            }

            @Override
            public void onPaySuccess() {
                // Opens the luck-buy page only when the doorbell id is all digits. stageId is
                // taken from data.stageId only when that value is a digit String, and otherwise
                // stays 0. For id "42" and stageId "7" this calls open(activity, 42, 7, orderNo),
                // while a stageId stored as a number gives 0. The screen finishes either way, and
                // this handler never confirms the order.
                String doorBellId = orderController.getDoorBell().getId();
                if (TextUtils.isDigitsOnly(doorBellId)) {
                    final OrderDoorBell doorBell = orderController.getDoorBell();
                    final JSONObject data = doorBell.getData();
                    int stageId = 0;
                    if (data != null) {
                        final Object stageIdObj = data.opt("stageId");
                        if (stageIdObj != null && stageIdObj instanceof String) {
                            final String stageIdStr = (String) stageIdObj;
                            if (TextUtils.isDigitsOnly(stageIdStr)) {
                                stageId = Integer.parseInt(stageIdStr);
                            }
                        }
                    }
                    LuckBuyPage.open(activity, Integer.parseInt(doorBellId), stageId, orderController.getOrderNo());
                }
                finish();
            }

            @Override
            public void onBeforeSubmit() {

            }

            @Override
            public OrderType getOrderType() {
                return OrderType.LuckBuy;
            }
        };
        handlersByType.put(luckBuyHandler.getOrderType(), luckBuyHandler);

        OrderTypeHandler courseUpdateHandler = new OrderTypeHandler() {
            // Id of the item being upgraded; onInit reads it, and on payment success it is sent to
            // confirmOrder in place of this checkout's order number.
            private String originalId;

            @Override
            public void onInit() {
                // A null data object and a missing key rejected by Validate.notNull both raise
                // NullPointerException, which is rethrown as a RuntimeException, so a CourseUpdate
                // order without this key makes onCreate fail.
                try {
                    originalId = (String) orderController.getDoorBell().getData().opt("UPDATE_CLASS_AND_Relted_ORIGINAL_ID");
                    Validate.notNull(originalId);
                } catch (NullPointerException e) {
                    throw new RuntimeException("你忘记加原始id这个参数了");
                }
            }

            @Override
            public void onPaySuccess() {
                confirmOrder(originalId);
            }

            @Override
            public void onBeforeSubmit() {

            }

            @Override
            public OrderType getOrderType() {
                return OrderType.CourseUpdate;
            }
        };
        handlersByType.put(courseUpdateHandler.getOrderType(), courseUpdateHandler);

        //精准题库
        OrderTypeHandler accurateTopicHandler = new OrderTypeHandler() {
            @Override
            public void onInit() {

            }

            @Override
            public void onPaySuccess() {
                confirmCurrentOrder();
            }

            @Override
            public void onBeforeSubmit() {

            }

            @Override
            public OrderType getOrderType() {
                return OrderType.AccurateTopic;
            }
        };
        handlersByType.put(accurateTopicHandler.getOrderType(), accurateTopicHandler);

        // Construction fails unless every OrderType has a handler; adding an enum value without
        // registering one leaves the size one short and throws here. Because of this,
        // handlersByType.get in onCreate cannot return null.
        if (handlersByType.size() != OrderType.values().length) {
            throw new RuntimeException("你没有注册全部的支付事件 " + OrderType.class.getSimpleName());
        }
    }

    /**
     * Confirms the order number that the controller holds for this checkout.
     */
    private void confirmCurrentOrder() {
        confirmOrder(orderController.getOrderNo());
    }

    //开始支付宝支付
    private void payByAlipay() {

        // Builds the order description JSON first; a JSONException shows a toast and returns
        // before any payment starts.
        UserInfoManager userInfoManager = UserInfoManager.getInstance(getApplicationContext());
        AppProduct currentProduct = ProductManager.getCurrentProduct();
        String orderJson;
        try {
            orderJson = buildOrderJson(
                    userInfoManager.getUsername(),
                    orderController.getDoorBell().getId(),
                    currentProduct.getProductServerPort(),
                    currentProduct.getProductType(),
                    orderController.getMailInfo());
        } catch (JSONException e) {
            ToastUtil.show(this, "生成订单错误");
            e.printStackTrace();
            return;
        }
        String orderNo = orderController.getOrderNo();
        double payPrice = orderController.getPayPrice();

        // An empty order number or a price of 0 or less is reported as the user not being logged
        // in, and no payment starts.
        if (TextUtils.isEmpty(orderNo) || payPrice <= 0) {
            ToastUtils.show(getString(R.string.pay_error_usedontlogin), Toast.LENGTH_LONG);
            Logger.error(TAG, "user haven't login");
            return;
        }
        IAppStaticConfig appStaticConfig = AppComponent.getInstance().getAppStaticConfig();
        // In debug builds the charge is replaced with 0.01, so an order priced 99 goes to Alipay
        // as 0.01. Only this local value changes, not the price that submitOrder sent.
        if (appStaticConfig.isDebug()) {
            payPrice = 0.01;
        }
        IAppStaticConfig.AlipayConfig alipayConfig = appStaticConfig.getAlipayConfig();
        // A new AlipayPayment is built from the app's static Alipay configuration on every
        // attempt, retries included.
        alipayPayment = new AlipayPayment(
                alipayConfig.appId,
                alipayConfig.privateKey,
                alipayConfig.rsa2,
                alipayConfig.name,
                alipayConfig.notifyUrl
        );

        Log.e(TAG, "支付的商户Id---->" + alipayPayment.merchantId);

        // The order JSON is sent along as the order description, and the price is narrowed to
        // float for AlipayOrderInfo.
        AlipayOrderInfo orderInfo = new AlipayOrderInfo(
                orderJson,
                orderController.getOrderNo(),
                (float) payPrice
        );

        // A failure offers a retry that reruns this whole method, a network error only shows a
        // notice, and a success is handed to the handler for the order type.
        alipayTask = new AlipayTask(this, alipayPayment, orderInfo, new AlipayTask.AlipayCallback() {
            @Override
            public void onFailure(String resultStatus, String memo) {
                // The retry dialog is shown only while the activity is not finishing, so no dialog
                // is attached to a closing window.
                if (!isFinishing()) {
                    new AlertDialog.Builder(OrderActivity.this)
                            .setCancelable(false)
                            .setTitle("支付失败")
                            .setMessage(memo + "，再给一次机会我们一定会成功的！(●′ω`●)")
                            .setPositiveButton("再试一次", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    payByAlipay();
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                }
            }

            @Override
            public void onNetworkError() {
                // A network error shows a plain notice with a single OK button and no retry.
                new AlertDialog.Builder(OrderActivity.this)
                        .setCancelable(false)
                        .setTitle("网络错误,请稍后重试")
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }

            @Override
            public void onSuccess() {
                orderTypeHandler.onPaySuccess();
            }
        });
        // Starts the payment; alipayTask was assigned before this call so that onDestroy can reach
        // it.
        alipayTask.start();

    }

    private void submitOrder() {
        // Shows a loading dialog and then posts the order to the shop API with the user, order
        // number, list price, pay price, order type code, selected coupon and mail info. The
        // literals "android", "alipay" and 0 are fixed, and the mail name and address are each
        // passed twice.
        final LoadingDialog dialog = LoadingDialog.show(this, "提交订单中...");

        // retry(2) resubscribes up to twice on error, so at most three requests are made; the work
        // runs on the io scheduler and the results are delivered on the main thread.
        Subscription subscribe = RetrofitFactory.createShopApi()
                .preparedOrder(
                        UserInfoManager.getInstance(getApplicationContext()).getUserId(),
                        orderController.getOrderNo(),
                        UserInfoManager.getInstance(getApplicationContext()).getUsername(),
                        orderController.getDoorBell().getPrice(),
                        orderController.getPayPrice(),
                        orderController.getDoorBell().getOrderType().getType(),
                        "android",
                        viewController.getSelectedCoupon(),
                        "alipay",
                        0,
                        orderController.getMailInfo().getAddress(),
                        orderController.getMailInfo().getMailPhoneNum(),
                        orderController.getMailInfo().getMailUserName(),
                        productId,
                        orderController.getMailInfo().getMailUserName(),
                        orderController.getMailInfo().getAddress()
                )
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    // doOnTerminate dismisses the loading dialog whether the request completes or
                    // fails.
                    @Override
                    public void call() {
                        dialog.dismiss();
                    }
                })
                .subscribe(new SafeSubscriber<Code>() {

                    // Used both for an unsuccessful response code and after an error; it tells the
                    // user through a toast and a snackbar anchored to the view controller's anchor
                    // view.
                    private void showSubmitError() {
                        dialog.dismiss();
                        ToastUtils.show("提交订单失败,请检查网络后重试", Toast.LENGTH_LONG);
                        Snackbar.make(viewController.getAnchorView(), "提交订单失败,请检查网络后重试", Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Code code) {
                        // Only a non-null Code that reports success moves on to Alipay; anything
                        // else shows the submit error.
                        if (code != null && code.isSuccess()) {
                            payByAlipay();
                        } else {
                            showSubmitError();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only after the retries are used up; the SafeSubscriber handling
                        // runs before the error is shown.
                        super.onError(e);
                        showSubmitError();
                    }
                });

        getDestroyDisposables().add(subscribe);

    }

    private void payByWechat() {
        // Runs the same checks as payByAlipay: the order JSON is built but not kept, so only its
        // JSONException matters here. Then the order number and price are checked, and debug
        // builds pay 0.01.
        UserInfoManager userInfoManager = UserInfoManager.getInstance(getApplicationContext());
        AppProduct currentProduct = ProductManager.getCurrentProduct();
        try {
            buildOrderJson(
                    userInfoManager.getUsername(),
                    orderController.getDoorBell().getId(),
                    currentProduct.getProductServerPort(),
                    currentProduct.getProductType(),
                    orderController.getMailInfo());
        } catch (JSONException e) {
            ToastUtil.show(this, "生成订单错误");
            e.printStackTrace();
            return;
        }
        String orderNo = orderController.getOrderNo();
        double payPrice = orderController.getPayPrice();

        if (TextUtils.isEmpty(orderNo) || payPrice <= 0) {
            ToastUtils.show(getString(R.string.pay_error_usedontlogin), Toast.LENGTH_LONG);
            Logger.error(TAG, "user haven't login");
            return;
        }
        IAppStaticConfig appStaticConfig = AppComponent.getInstance().getAppStaticConfig();
        if (appStaticConfig.isDebug()) {
            payPrice = 0.01;
        }

        // The WeChat app id comes from the static config reached through
        // AppComponent.obtain(this).
        String wechatAppId = AppComponent.obtain(this).getAppStaticConfig().getWechatAppId();

        Logger.error(TAG, "获取到的wechatAppId-----》" + wechatAppId);

        // The task receives the order number, the possibly debug-adjusted price and the product
        // name. Cancel and fail both offer a retry that reruns payByWechat, and success goes to
        // the order-type handler.
        InfiniteAsyncTask<String, Integer, Boolean> wechatPayTask = new WechatPayTask(this, wechatAppId, wechatPayment, orderNo, payPrice, orderController.getDoorBell().getProductName(), new WechatPayTask.WechatPayCallback() {
            @Override
            public void onCancel() {
                new AlertDialog.Builder(OrderActivity.this)
                        .setCancelable(false)
                        .setTitle("支付失败")
                        .setMessage("再给一次机会我们一定会成功的！(●′ω`●)")
                        .setPositiveButton("再试一次", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                payByWechat();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();

                Logger.error(TAG, "用户取消支付");
            }

            @Override
            public void onFail() {
                if (!isFinishing()) {
                    new AlertDialog.Builder(OrderActivity.this)
                            .setCancelable(false)
                            .setTitle("支付失败")
                            .setMessage("再给一次机会我们一定会成功的！(●′ω`●)")
                            .setPositiveButton("再试一次", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    payByWechat();
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                }
                Logger.error(TAG, "onFail-----------OrderActivity----------------");
            }

            @Override
            public void onSuccess() {
                orderTypeHandler.onPaySuccess();
            }
        });
        wechatPayTask.startWork();
        getDestroyDisposables().add(wechatPayTask);
    }

    /**
     * Builds the JSON order description that payByAlipay passes into AlipayOrderInfo. mailAddress
     * is country plus street with no separator, so "X" and "Y" give "XY", and it stays null if
     * either part is missing. org.json's put removes a key whose value is null, so that key is
     * then left out. The productId key carries the server port.
     */
    static String buildOrderJson(String userKey, String doorBellId, int port,
                                 String productType,
                                 OrderMailFgtDoorBell orderMailFgtDoorBell) throws JSONException {

        String mailAddress = null;
        if (orderMailFgtDoorBell.getMailAddressCountry() != null && orderMailFgtDoorBell.getMailAddressStreet() != null) {
            mailAddress = orderMailFgtDoorBell.getMailAddressCountry() + orderMailFgtDoorBell.getMailAddressStreet();
        }

        JSONObject orderJson = new JSONObject();
        orderJson.put("username", userKey)
                .put("goodsId", doorBellId)
                .put("productType", productType)
                .put("productId", port)
                .put("mailUsername", orderMailFgtDoorBell.getMailUserName())
                .put("mailPhoneNumber", orderMailFgtDoorBell.getMailPhoneNum())
                .put("mailAddress", mailAddress)
                .put("source", "ANDROID");
        return orderJson.toString();
    }

    private void loadCouponCount() {
        // LuckBuy orders, and users whose coupons are already marked as loaded, skip the request:
        // the coupon count becomes 0 and privilege pricing is turned on.
        if (orderController.getDoorBell().getOrderType() == OrderType.LuckBuy || UserInfoManager.getInstance(getApplicationContext()).isCouponLoaded()) {
            orderController.setCouponCount(0);
            orderController.setUsePrivilege(true);
        } else {
            // Otherwise fetches the user's remaining coupons with one retry, so at most two
            // requests are made, behind a loading dialog that doOnTerminate closes.
            final LoadingDialog dialog = LoadingDialog.show(this);
            Subscription loadCouponCount = RetrofitFactory.createMobileApi()
                    .getRemainMoney(UserInfoManager.getInstance(getApplicationContext()).getUsername())
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            dialog.dismiss();
                        }
                    })
                    .subscribe(new SafeSubscriber<Integer>() {
                        @Override
                        public void onNext(Integer count) {
                            Logger.info(TAG, "username:" + UserInfoManager.getInstance(getApplicationContext()).getUsername() + "  点券数量:" + count);
                            // A null count is stored as -1, the same value used on error;
                            // privilege pricing is turned on in both cases.
                            if (count == null) {
                                orderController.setCouponCount(-1);
                            } else {
                                orderController.setCouponCount(count);
                            }
                            orderController.setUsePrivilege(true);
                        }

                        @Override
                        public void onCompleted() {
                            // Passing true forces the view to redraw with the count set in onNext.
                            viewController.refresh(true, orderController);//强制进行刷新
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the count becomes -1 and a toast is shown; privilege use
                            // is left as it was.
                            super.onError(e);
                            ToastUtils.show("获取点券数量失败", Toast.LENGTH_LONG);
                            orderController.setCouponCount(-1);
                        }
                    });
            getDestroyDisposables().add(loadCouponCount);
        }
    }

    /**
     * Starts checkout through the page navigator, found via the application context's
     * getSystemService under AppComponent's class name; Validate.notNull throws if either lookup
     * gives null. The order type is sent as its ordinal, which onCreate maps back with
     * OrderType.values(), and data is sent as its JSON text, or null.
     */
    public static void start(Context context, OrderDoorBell orderDoorBell) {
        AppComponent appComponent = (AppComponent) context.getApplicationContext()
                .getSystemService(AppComponent.class.getName());
        Validate.notNull(appComponent);
        IPageNavigator pageNavigator = appComponent.getPageNavigator();
        Validate.notNull(pageNavigator);
        pageNavigator.startOrder(context, orderDoorBell.getId(), orderDoorBell.getProductName(),
                orderDoorBell.getOrderType().ordinal(), orderDoorBell.getPrice(),
                orderDoorBell.getPrivilegePrice(), orderDoorBell.getPrivilegeDesc(),
                orderDoorBell.getBuyCountLimit(), orderDoorBell.isNeedUserMailAddress(),
                orderDoorBell.getData() == null ? null : orderDoorBell.getData().toString());
    }

    /**
     * Confirms a paid order number with the server through ConfirmOrderTask. Success shows the
     * success dialog and broadcasts the order. Failure shows a dialog that cannot be cancelled;
     * its positive button opens the customer-service chat and its negative button only closes it.
     */
    private void confirmOrder(String orderNo) {
        final InfiniteAsyncTask<String, Integer, Boolean> task = new ConfirmOrderTask(activity, orderNo) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    showOrderSuccess();
                } else {
                    new AlertDialog.Builder(OrderActivity.this.activity)
                            .setCancelable(false)
                            .setTitle("确认订单失败")
                            .setMessage(StringUtils.colorize(getString(R.string.sorryPaySuccessButOrderConfirmError), 0xFFFF0000))
                            .setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ChatWithServiceDialog.getInstance().show(getSupportFragmentManager());
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                }
            }
        };
        task.startWork();
        getDestroyDisposables().add(task);
    }

    /**
     * The price is a double joined to "￥", so 9.9 shows as "￥9.9" and 10 shows as "￥10.0".
     */
    private void showOrderSuccess() {

        OrderSuccessDialogFgt.create(productName, "￥" + orderController.getPayPrice(), orderController.getDoorBell()).show(getSupportFragmentManager());

        ToastUtils.show("订单完成");

        //订单完成，通知更新界面
        OrderMessage orderMessage = new OrderMessage(orderController.getOrderNo(), orderType, productId, productName, extra);
        // The message carries the order number, the int orderType field, productId, productName
        // and extra. It goes both to the default EventBus and to OrderManagerHolder.
        EventBus.getDefault().post(orderMessage);

        OrderManagerHolder.getInstance(this).notifyOrder(orderMessage);
    }

    /**
     * Stores the given mail info in the controller and redraws the mail section of the view.
     */
    public void updateMailAddress(OrderMailFgtDoorBell orderMailFgtDoorBell) {
        orderController.setMailInfo(orderMailFgtDoorBell);
        viewController.showMailInfo(orderController);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 200 carries the mail info under DATA1. Any other result code, or a null
        // extra, leaves the current mail info unchanged.
        if (resultCode == 200) {
            OrderMailFgtDoorBell orderMailFgtDoorBell = (OrderMailFgtDoorBell) data.getSerializableExtra("DATA1");
            if (orderMailFgtDoorBell != null) {
                orderController.setMailInfo(orderMailFgtDoorBell);
                updateMailAddress(orderMailFgtDoorBell);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The privilege checkbox turns discount use on or off and redraws the view with the
        // checked state.
        orderController.setUsePrivilege(isChecked);
        viewController.refresh(isChecked, orderController);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The mail row opens the address editor with the current mail info, the price-reduction
        // row and the coupon retry button reload the coupon count, and the pay button acts only
        // for logged-in users.
        if (id == R.id.rl_mail_info) {
            InputMailAddressActivity.launch(this, orderController.getMailInfo());
        } else if (id == R.id.rl_reduce_price || id == R.id.btn_obtain_my_bond_retry) {
            loadCouponCount();
        } else if (id == R.id.btn_pay) {
            LoginGuard.runIfLoggedIn(activity, new Runnable() {
                @Override
                public void run() {
                    //付款的时候在检测一次是否是试用账号，
                    if (UserInfoManager.getInstance(getApplicationContext()).getUser().isAuditionAccount()) {
                        Snackbar.make(viewController.getAnchorView(), R.string.audition_account_can_buy_nothing, Snackbar.LENGTH_SHORT).show();
                    } else if (orderController.getDoorBell().isNeedUserMailAddress()
                            && !orderController.getMailInfo().userHasInputAddress()) {
                        Snackbar.make(viewController.getAnchorView(), R.string.please_input_ur_address, Snackbar.LENGTH_SHORT).show();
                    } else {
                        orderTypeHandler.onBeforeSubmit();
                        submitOrder();
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Fills the @Autowired fields from the Intent; every step below reads them, so this call
        // must come first.
        ARouter.getInstance().inject(this);

        //初始化的过程中排除一些不可控的参数
        Validate.noNullElements(Arrays.asList(productId, productName));

        // Caps the count at 1: a limit of 5 becomes 1, and 0 stays 0.
        limitCount = Math.min(limitCount, 1);//最大只允许购买一件物品

        orderController = new OrderController(this);
        // Builds the doorbell from the injected values, mapping the ordinal back to an OrderType.
        OrderDoorBell doorBell = new OrderDoorBell(OrderType.values()[orderType], productId, productName, price, needAddress, privilegePrice, privilegeDesc, limitCount, extra);
        orderController.setDoorBell(doorBell);

        viewController = new OrderViewControler(this);
        // Binding happens before the refresh and before the handler's onInit, which for LuckBuy
        // reads viewController.getLuckBuyView().
        viewController.bind(orderController);

        // This local OrderType hides the int orderType field; showOrderSuccess still uses the int
        // field.
        OrderType orderType = orderController.getDoorBell().getOrderType();
        orderTypeHandler = handlersByType.get(orderType);
        // loadCouponCount may return at once or finish later and refresh again in onCompleted; the
        // refresh below shows the first state straight away.
        loadCouponCount();
        viewController.refresh(true, orderController);
        // onInit runs last, once the doorbell and views exist; for CourseUpdate it throws if the
        // original id is missing.
        orderTypeHandler.onInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the Alipay task is cancelled here, with cancel(false); the other requests and tasks
        // were added to getDestroyDisposables.
        if (alipayTask != null) {
            alipayTask.cancel(false);
        }
    }

    /**
     * onInit runs at the end of onCreate, onBeforeSubmit just before submitOrder when pay is
     * tapped, and onPaySuccess when Alipay or WeChat reports success. getOrderType supplies the
     * key for handlersByType.
     */
    private interface OrderTypeHandler {
        void onInit();

        void onPaySuccess();

        void onBeforeSubmit();

        OrderType getOrderType();
    }

}
