/*
 * Decides what a tap on a live-lesson item does, based on its broadcast status and whether the
 * user has permission: enter the live room, ask for a trial or reservation, show a toast, or play
 * recorded replays. Server checks go through LiveViewModel, and AskLiveRoleObserver or
 * ReserveObserver observe the results with the fragment as lifecycle owner and call back into the
 * package-visible methods here. A paid trial starts an order and keeps one subscription to order
 * updates, which dispose ends. An optional PurchaseCallback replaces the toast shown when no shop
 * link is configured.
 */
package com.tellenix.shell_basic.live;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.Pair;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.IAppStaticConfig;
import com.tellenix.contract.IPageNavigator;
import com.tellenix.contract.communicate.IOrderManager;
import com.tellenix.contract.communicate.IUserInfoManager;
import com.tellenix.contract.util.DeviceUtil;
import com.tellenix.contract.util.ToastUtil;
import com.tellenix.func.shop.order.OrderManagerHolder;
import com.tellenix.shell_basic.bean.AskLiveLessonRoleResponse;
import com.tellenix.shell_basic.bean.LivePageBean;
import com.tellenix.ui.fragment.base.BaseFragment;
import com.tellenix.util.CollectionUtils;
import com.tellenix.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LiveItemClickDelegate {

    /**
     * Sent as the play password on every live-room launch, whatever the item.
     */
    private static final String DEFAULT_PLAY_PASSWORD = "123456";
    public static final String LOG_TAG = "LiveItemOnClickDelegate";
    /**
     * Package-visible: the observers read fragment to show messages and context to build dialogs.
     */
    final BaseFragment fragment;
    final Context context;
    private final IPageNavigator pageNavigator;
    private final IUserInfoManager userInfoManager;
    private final LiveViewModel viewModel;
    private final IAppStaticConfig appStaticConfig;
    /**
     * At most one order listener is alive; orderTrial replaces it and dispose ends it.
     */
    private Subscription orderSubscription;
    /**
     * Optional; when null, openCourseShop falls back to a toast.
     */
    private PurchaseCallback purchaseCallback;

    public LiveItemClickDelegate(Context context, LiveViewModel viewModel, BaseFragment fragment) {
        this.context = context;
        this.viewModel = viewModel;
        this.fragment = fragment;
        // Navigator, user info manager and static config are taken once from the app component
        // here and reused for every click.
        AppComponent appComponent = AppComponent.obtain(context);
        this.pageNavigator = appComponent.getPageNavigator();
        this.userInfoManager = appComponent.getAppInfoBridge();
        this.appStaticConfig=appComponent.getAppStaticConfig();
    }

    /**
     * Keeps the typed number only when StringUtils.isNotBlank and CollectionUtils.isPhoneNumber both accept it; otherwise
     * null is sent, since the field is optional.
     */
    private void reserveLive(String phoneNum, LivePageBean.LiveItemBean dbLiveItem) {
        if (StringUtils.isNotBlank(phoneNum) && CollectionUtils.isPhoneNumber(phoneNum)) {
            // ok
        } else {
            phoneNum = null;
        }
        // The result is observed with the fragment as lifecycle owner, and AskLiveRoleObserver
        // picks a dialog or direct entry from the server's ret.
        viewModel.askLiveLessonRole(dbLiveItem, phoneNum)
                .observe(fragment, new AskLiveRoleObserver(this, context, dbLiveItem));
    }

    private void reserve(LivePageBean.LiveItemBean liveItem) {
        viewModel.reserveLive(liveItem)
                .observe(fragment, new ReserveObserver(this, context, liveItem));
    }

    void orderTrial(LivePageBean.LiveItemBean liveItem, AskLiveLessonRoleResponse response) {
        // The order key is "lv" plus the item id, so item 42 yields "lv42"; the amount is the fee
        // from the trial response, and the item travels as JSON in the last argument.
        pageNavigator.startOrder(context,
                "lv" + liveItem.getId(),
                liveItem.getTitle(),
                3,
                response.getFee(),
                0,
                null,
                1,
                false,
                new Gson().toJson(liveItem));

        // Dropping the earlier listener first keeps repeated trials from stacking several payment
        // prompts for one order update.
        if (orderSubscription != null) {
            orderSubscription.unsubscribe();
        }
        orderSubscription = OrderManagerHolder.getInstance(context)
                .observeOrderInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IOrderManager.IOrderInfo>() {
                    @Override
                    public void call(IOrderManager.IOrderInfo iOrderInfo) {
                        // Only order updates of type 3, the same literal passed to startOrder
                        // above, lead to the prompt, and the item to enter is rebuilt from the
                        // order's extra with Gson rather than taken from this call.
                        if (iOrderInfo.getOrderType() == 3) {
                            final LivePageBean.LiveItemBean dbLiveItem = new Gson().fromJson(iOrderInfo.getExtra(), LivePageBean.LiveItemBean.class);
                            new AlertDialog.Builder(context)
                                    .setMessage("支付成功,立即进入直播课堂？")
                                    .setCancelable(false)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            enterBokeccLive(dbLiveItem);
                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, null)
                                    .show();
                        }
                    }
                });
    }

    private void playBokeccReplay(LivePageBean.LiveItemBean dbLiveItem) {
        // Every comma-separated record id becomes one replay paired with the same address; "r1,r2"
        // yields two entries, and an empty recordId still yields one entry with an empty id.
        List<Pair<String, String>> replaysList = new ArrayList<>();
        for (String recordId : dbLiveItem.recordId.split(",")) {
            replaysList.add(new Pair<>(dbLiveItem.getAddress(), recordId));
        }
        pageNavigator.startBokeccLiveReplay(context, dbLiveItem.getTitle(), replaysList);
    }

    final void openCourseShop(LivePageBean.LiveItemBean recommendedItem) {
        // The price id is filled from the url's id parameter in LiveItemListTransformer; null or
        // empty means no shop link, so the callback, if set, is used instead of the toast.
        if (StringUtils.isEmpty(recommendedItem.getRecommendEverstarPriceId())) { // 管理员未配置推荐课程
            Logger.log(LOG_TAG, "管理员未设置直播购买链接 " + recommendedItem);
            if (purchaseCallback != null) {
                purchaseCallback.onPurchaseRequired(context);
            } else {
                ToastUtil.show(context, "抱歉，管理员未设置直播购买链接");
            }
        } else {
            pageNavigator.startCourseShopGuide(context, recommendedItem.getRecommendEverstarPriceId(), null, null);
        }
    }

    /**
     * Launches the live room. If the address is empty, only a toast is shown and nothing is
     * launched.
     */
    final void enterBokeccLive(final LivePageBean.LiveItemBean dbLiveItem) {
        if (StringUtils.isEmpty(dbLiveItem.getAddress())) {
            ToastUtil.show(context, "直播id为空");
            return;
        }

        Log.i(LOG_TAG, "进入cc直播");
        // User details are fetched afresh on each launch rather than kept in a field.
        IUserInfoManager.IUserInfo userInfo = userInfoManager.getUserInfo();
        // Without permission the recommended price id is passed, with permission null; the teacher
        // image is the item's baseUrl, set by LiveItemListTransformer, joined to its relative
        // path; the last flag is true only for an item without permission whose class id is "12".
        pageNavigator.startBokeccLive(context,
                appStaticConfig.getBokeccPlayApiKey(),
                dbLiveItem.getAddress(),
                DEFAULT_PLAY_PASSWORD,
                dbLiveItem.isHasPermission() ? null : dbLiveItem.getRecommendEverstarPriceId(),
                String.valueOf(dbLiveItem.getId()),
                userInfo.getUserId(),
                userInfo.getUsername(),
                userInfo.getNickName(),
                dbLiveItem.getEndTime(),
                dbLiveItem.baseUrl + dbLiveItem.getTeacherImg(),
                dbLiveItem.getTeacherName(),
                AppComponent.obtain(context).getAppInfoBridge().getProductInfo().getProductType(),
                !dbLiveItem.isHasPermission() &&dbLiveItem.getClassId().equals("12")
        );
    }

    /**
     * Routes a tap by the item's broadcast status; a status with no case here does nothing.
     */
    public void onItemClick(final LivePageBean.LiveItemBean dbLiveItem) {
        switch (dbLiveItem.getTeachCastStatus()) {
            case LIVING: {//直播开始
                if (dbLiveItem.isHasPermission()) { //有播放权限
                    enterBokeccLive(dbLiveItem);
                } else {
                    final EditText editText = new EditText(context);
                    editText.setSingleLine();
                    editText.setHint("(如没有，可不填)");
                    // Caps input at 20 characters; the phone check in reserveLive decides whether
                    // the number is sent at all.
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    editText.setBackgroundColor(Color.TRANSPARENT);
                    editText.setInputType(InputType.TYPE_CLASS_PHONE);
                    AlertDialog dialog = new AlertDialog.Builder(context)
                            .setMessage("为了更好的为您服务，请输入您的服务老师的手机号")
                            .setNegativeButton(android.R.string.cancel, null)
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Trimmed input goes on even when blank, since
                                            // reserveLive turns an unusable number into null.
                                            String phoneNum = editText.getText().toString().trim();
                                            reserveLive(phoneNum, dbLiveItem);
                                        }
                                    })
                            .create();
                    // The field gets 15 dp of left and right padding, converted to pixels for this
                    // device, and none above or below.
                    dialog.setView(editText,
                            DeviceUtil.dpToPx(context, 15),
                            0,
                            DeviceUtil.dpToPx(context, 15),
                            0);
                    dialog.show();
                }
                break;
            }
            case ORDERED:
                ToastUtil.show(context, "直播未开始");
                break;
            case NOT_ORDER: { //没预约
                new AlertDialog.Builder(context)
                        .setMessage("您要预约直播课吗？")
                        .setPositiveButton("预约", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                reserve(dbLiveItem);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
            }
            case PLAY_BACK_PREPARING:
                ToastUtil.show(context, "回放视频正在准备中，请耐心等待");
                break;
            case PLAY_BACK_READY:
                // An attached in-class test blocks replay even for permitted users, returning
                // before the permission check.
                if (dbLiveItem.getLiveTestTopicBean() != null) {
                    ToastUtil.show(context, "直播随堂测试功能没有实现");
                    return;
                }
                // Without permission only the course shop is offered; with it every recorded part
                // is played.
                if (!dbLiveItem.isHasPermission()) {
                    new AlertDialog.Builder(context)
                            .setMessage("您需要购买课程才能观看")
                            .setPositiveButton("了解课程", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openCourseShop(dbLiveItem);
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                } else {
                    playBokeccReplay(dbLiveItem);
                }
                break;
        }
    }

    /**
     * Ends the order listener started by orderTrial; until then its callback keeps a reference to
     * this delegate and its context.
     */
    public void dispose() {
        if (orderSubscription != null) {
            orderSubscription.unsubscribe();
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public LiveItemClickDelegate setPurchaseCallback(PurchaseCallback purchaseCallback) {
        this.purchaseCallback = purchaseCallback;
        return this;
    }

    /**
     * Called by openCourseShop instead of the toast when an item has no recommended price id.
     */
    public interface PurchaseCallback {
        void onPurchaseRequired(Context context);
    }
}
