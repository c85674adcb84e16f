/*
 * Shows a QR code for the user to scan and follow an account, watches for the follow, and ends by
 * binding the account or reporting success. loadQrCode fetches an original id and then a scan code
 * whose src and ticket form the image URL. On success it starts a 280-second expiry timer and a
 * 5-second poll that uses that ticket. When a poll reports success, polling stops and either the
 * listener is told at once or bindWeChat runs first. Each async job is held in its own Disposable
 * or in the shared CompositeDisposable, and dismiss disposes all of them.
 */
package com.tellenix.ui.dialog;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pokercc.views.StateFrameLayout;
import com.squareup.picasso.Picasso;
import com.tellenix.bean.wechat.CheckFollowBean;
import com.tellenix.bean.wechat.WeChatOriginalId;
import com.tellenix.bean.wechat.WeChatScanBean;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.contract.util.ToastUtil;
import com.tellenix.net.api.RetrofitFactory;
import com.sytatia.escode.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

public class WeChatPublicAccountDialog extends Dialog {

    private LinearLayout topLayout;
    private TextView closeText;
    private StateFrameLayout stateLayout;
    private ImageView qrCodeView;
    /**
     * Holds the one-shot jobs, bind and save. dismiss clears it, which disposes them but leaves
     * the container usable for a later show.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private final BindSuccessListener listener;
    private static final String PLATFORM = "WECHAT";
    private static final String CLIENT_TYPE = "android";
    private static final String NOTICE_TYPE = "liveNotice";
    private static final String TAG = "WeChatPublicAccount==>";
    /**
     * Set inside loadQrCode's flatMap and read by every poll request; polling starts only after it
     * has been assigned.
     */
    private String originalId;
    /**
     * Assigned in onCreate. loadQrCode, bindWeChat and the polls all read it, so none of them may
     * run before onCreate.
     */
    private IAppInfoBridge appInfoBridge;
    /**
     * Handles for the delayed or repeating jobs. Each start method disposes its old handle first,
     * so a reload never leaves two timers or two polls running.
     */
    private Disposable loadDisposable;
    private Disposable expireDisposable;
    private Disposable pollDisposable;

    public WeChatPublicAccountDialog(@NonNull Context context, BindSuccessListener listener) {
        super(context, R.style.Style_CustomDialog);
        this.listener = listener;
    }

    public interface BindSuccessListener {

        void onSuccess();
    }


    /**
     * Sends the username together with the poll entity's fields and the scan ticket. On any
     * response the listener is told and the dialog closes; a failure is only logged and the dialog
     * stays open.
     */
    private void bindWeChat(CheckFollowBean.EntityBean entityBean, String ticket) {
        disposables.add(RetrofitFactory.createShopApi()
                .bindWeChatMobile(AppComponent.obtain(getContext()).getAppInfoBridge().getUserInfo().getUsername(),
                        entityBean.nickname,
                        entityBean.headimgurl,
                        entityBean.openid,
                        PLATFORM,
                        entityBean.unionid,
                        entityBean.originalId,
                        CLIENT_TYPE,
                        ticket,
                        NOTICE_TYPE,
                        appInfoBridge.getProductInfo().getProductType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChatScanBean>() {
                    @Override
                    public void accept(WeChatScanBean weChatScanBean) throws Exception {
                        Log.e(TAG, "绑定------->" + weChatScanBean.toString());
                        listener.onSuccess();
                        dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "绑定----报错-->" + throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Chains two requests, with the original id feeding the scan-code request. A failure in either
     * one reaches the error consumer and shows the network-error state.
     */
    private void loadQrCode() {
        stateLayout.showViewState(StateFrameLayout.ViewState.LOADING);
        disposeQuietly(loadDisposable);
        loadDisposable = RetrofitFactory
                .createShopApi()
                .getWeChatOriginalId(appInfoBridge.getProductInfo().getProductType())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<WeChatOriginalId, ObservableSource<WeChatScanBean>>() {
                    @Override
                    public ObservableSource<WeChatScanBean> apply(@io.reactivex.annotations.NonNull WeChatOriginalId weChatOriginalId) throws Exception {
                        Log.e(TAG, "weChatOriginalId--->" + weChatOriginalId.entity);
                        // Kept for startPolling. This runs on the io thread before the result is
                        // delivered to the main thread.
                        originalId = weChatOriginalId.entity;
                        return RetrofitFactory.createShopApi().getWeChatScanCode(weChatOriginalId.entity, appInfoBridge.getProductInfo().getProductType());
                    }
                })
                .map(new Function<WeChatScanBean, WeChatScanBean>() {
                    @Override
                    public WeChatScanBean apply(@io.reactivex.annotations.NonNull WeChatScanBean weChatScanBean) throws Exception {
                        // Builds the image URL: a src "S" with a ticket "T" gives "S?ticket=T".
                        weChatScanBean.qrCodeImageUrl = weChatScanBean.entity.src + "?ticket=" + weChatScanBean.entity.ticket;
                        return weChatScanBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChatScanBean>() {
                    @Override
                    public void accept(WeChatScanBean weChatScanBean) throws Exception {
                        // A response with success false shows the other-error state, whose reload
                        // calls loadQrCode again. The timers start only when a code is actually
                        // shown.
                        if (weChatScanBean.success) {
                            stateLayout.showViewState(StateFrameLayout.ViewState.CONTENT);
                            Picasso.with(getContext()).load(weChatScanBean.qrCodeImageUrl).placeholder(R.drawable.place_holder_qr_code).error(R.drawable.place_holder_qr_code).into(qrCodeView);
                            startExpireTimer();
                            startPolling(weChatScanBean.entity.ticket);
                        } else {
                            stateLayout.showViewState(StateFrameLayout.ViewState.OTHER_ERROR);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Replaces any earlier code with the placeholder, so a stale image is not
                        // left on screen to scan or save.
                        qrCodeView.setImageResource(R.drawable.place_holder_qr_code);
                        stateLayout.showViewState(StateFrameLayout.ViewState.NET_ERROR);
                    }
                });

    }

    /**
     * Polls with the ticket of the code on screen. Observable.interval emits first after 5 seconds
     * and then every 5 seconds, and each tick sends one follow check.
     */
    private void startPolling(final String ticket) {
        disposeQuietly(pollDisposable);
        pollDisposable = Observable.interval(5, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<CheckFollowBean>>() {
                    @Override
                    public ObservableSource<CheckFollowBean> apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        return RetrofitFactory.createShopApi().checkWeChatFollow(originalId, ticket, NOTICE_TYPE);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CheckFollowBean>() {
                    @Override
                    public void accept(CheckFollowBean checkFollowBean) throws Exception {
                        // A false result leaves polling running until the next tick.
                        if (checkFollowBean.success) {
                            // The follow is found: polling stops, so the bind is requested once.
                            disposeQuietly(pollDisposable);
                            ToastUtil.show(getContext(), "开通提醒成功");
                            // No entity, or a bindUserId other than "0", ends here with success.
                            // Only "0" leads to bindWeChat with the entity's fields.
                            if (checkFollowBean.entity == null ||
                                    !checkFollowBean.entity.bindUserId.equals("0")) {
                                listener.onSuccess();
                                dismiss();
                            } else {
                                bindWeChat(checkFollowBean.entity, ticket);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // In RxJava an error from one inner request ends the whole interval
                        // stream, so polling stays stopped until a reload.
                        Log.e(TAG, "轮询到的结果.-异常--->" + throwable.getLocalizedMessage());
                        qrCodeView.setImageResource(R.drawable.place_holder_qr_code);
                        stateLayout.showViewState(StateFrameLayout.ViewState.NET_ERROR, "网络异常,请尝试重新获取并扫描",  null);
                    }
                });
    }

    /**
     * Fires once after 280 seconds. It stops polling and marks the code expired, so a later scan
     * is not detected until a reload fetches a new code.
     */
    private void startExpireTimer() {
        disposeQuietly(expireDisposable);
        expireDisposable = Observable.timer(280,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        disposeQuietly(pollDisposable);
                        qrCodeView.setImageResource(R.drawable.place_holder_qr_code);
                        stateLayout.showViewState(StateFrameLayout.ViewState.OTHER_ERROR,"二维码已过期,请重新获取",null );
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void initViews() {
        topLayout = findViewById(R.id.ll_top);
        stateLayout = findViewById(R.id.state_frame_layout);
        qrCodeView = findViewById(R.id.iv_qr_code);
        closeText = findViewById(R.id.tv_close);
    }

    /**
     * Writes the image on screen to a new MediaStore entry as a JPEG at quality 90, on an io
     * thread. Any exception, such as a failed cast to BitmapDrawable or a stream failure, goes to
     * the error consumer and shows the same failure toast.
     */
    private void saveQrCode() {
        disposables.add(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                BitmapDrawable drawable = (BitmapDrawable) qrCodeView.getDrawable();
                Bitmap bitmap = drawable.getBitmap();
                // insert returns null when no row can be created; in that case false is emitted
                // instead of throwing.
                Uri insert = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                if (insert != null) {
                    OutputStream stream = getContext().getContentResolver().openOutputStream(insert);
                    //return false表示保存失败
                    emitter.onNext(bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream) ? Boolean.TRUE : Boolean.FALSE);
                    stream.close();
                } else {
                    emitter.onNext(Boolean.FALSE);
                }
                emitter.onComplete();


            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        ToastUtil.show(getContext(),
                                aBoolean == Boolean.TRUE ? "保存二维码成功" : "保存二维码失败，请使用截图保存"
                        );
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.show(getContext(), "保存二维码失败，请使用截图保存");
                    }
                }));
    }

    /**
     * Closing stops the load, the timer and the poll, so no callback touches the views afterwards.
     * clear() is used rather than dispose() so the container stays reusable.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        disposeQuietly(loadDisposable);
        disposeQuietly(expireDisposable);
        disposeQuietly(pollDisposable);
        disposables.clear();
    }

    /**
     * Does nothing for a null or already disposed handle, so callers need not check first, and
     * calling it twice is harmless.
     */
    public void disposeQuietly(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_wechat_pulic_account);
        initViews();
        // Must be set before loadQrCode below, which reads it when building its request.
        appInfoBridge = AppComponent.obtain(getContext()).getAppInfoBridge();
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        stateLayout.setOnReloadListener(new StateFrameLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadQrCode();
            }
        });
        // A long press on the top area saves the code; returning true consumes the press.
        topLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                saveQrCode();
                return true;
            }
        });
        loadQrCode();
    }

    /**
     * show() goes first so onCreate has already set the content view. The window then gets a
     * transparent background and full width, so only the layout's own shape is visible.
     */
    public void showCentered() {
        show();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
