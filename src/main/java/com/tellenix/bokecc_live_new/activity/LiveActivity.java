/*
 * Hosts the live room screen: video on a PokerccTextureView, slides in a DocView, chat, danmu and
 * practice prompts. onCreate injects the route extras, sets up LiveViewModel and enters the room.
 * When roomReady turns true, initLiveRoom builds the portrait and landscape view managers, the
 * chat controller and the player, and wires LiveListener into DWLive. SDK events come back through
 * LiveListener, whose tasks read this class's package-private fields, so those fields are shared
 * state. layoutSmallView shrinks one of video and doc into a corner box while the other fills the
 * top area; switchMainView swaps them, and the layout is redone on rotation.
 */
package com.tellenix.bokecc_live_new.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.tellenix.bokecc_live_new.controller.live.ChatLayoutController;
import com.tellenix.bokecc_live_new.practice.PracticeManager;
import com.tellenix.bokecc_live_new.util.KeyboardWatcher;
import com.tellenix.bokecc_live_new.util.SpannableUtil;
import com.tellenix.contract.util.ToastUtil;
import com.tellenix.bokecc_live_new.manager.LiveLandscapeViewManager;
import com.tellenix.bokecc_live_new.manager.LivePortaitViewManager;
import com.tellenix.bokecc_live_new.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import pokercc.android.danmu.DanMuSurfaceView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import tellenix.bokercc.AutoHeightVideoViewContainer;
import tellenix.bokercc.PokerccTextureView;

@Route(name = "直播入口页面", path = "/bokecc_live_new/live_room")
public class LiveActivity extends AppCompatActivity {
    private static final String TAG = "LiveActivity";

    @Autowired(desc = "cc账号id", name = "cc_id", required = true)
    String ccId;

    @Autowired(desc = "直播间id", name = "room_id", required = true)
    String roomId;
    @Autowired(desc = "用户密码", name = "password", required = true)
    String password;

    @Autowired(desc = "示例平台直播id，用来记录直播的情况", name = "everstar_live_id", required = true)
    String everstarLiveId;
    @Autowired(desc = "用户id", name = "user_id", required = true)
    long userId;
    @Autowired(desc = "用户名", name = "username", required = true)
    String username;
    @Autowired(desc = "昵称", name = "nick_name", required = true)
    String nickName;

    @Autowired(desc = "当前专业的名字", name = "productType", required = true)
    String productType;
    @Nullable
    @Autowired(desc = "直播老师的头像", name = "live_teacher_icon", required = true)
    String teacherIconUrl;
    @Nullable
    @Autowired(desc = "直播老师的名字", name = "live_teacher_name", required = true)
    String teacherName;
    @Nullable
    @Autowired(desc = "直播的结束时间", name = "live_end_time", required = true)
    long liveEndTime;

    @Nullable
    @Autowired(desc = "推荐的产品id", name = "recommend_product_Id", required = true)
    String recommendProductId;
    @Autowired(desc = "是不是一堂好课需要上传记录", name = "isNeedSaveLiveRecord", required = true)
    boolean needSaveLiveRecord;

    /**
     * Built by LiveParams.create in onCreate after injection and passed to the view model.
     */
    LiveParams.LiveParamsBuilder liveParams;

    /**
     * The fields from here on are package-private because LiveListener and its tasks read them
     * directly.
     */
    PracticeManager practiceManager;
    DWLivePlayer livePlayer;
    LivePortaitViewManager portaitViewManager;
    LiveLandscapeViewManager landscapeViewManager;

    private LiveViewModel viewModel;
    DWLive dwLive = DWLive.getInstance();
    /**
     * Passed to DWLive in initPlayer; it holds this activity so its callbacks can reach the views.
     */
    private DWLiveListener liveListener = new LiveListener(this);
    private Handler handler = new Handler();
    private View rootView;
    private InputMethodManager inputMethodManager;
    ChatLayoutController chatLayoutController;

    /**
     * Last non-null surface from the texture view; onPrepared and onResume reuse it to reattach
     * the player.
     */
    private Surface surface;

    @BindView(R.id.texture_view)
    PokerccTextureView textureView;

    @BindView(R.id.doc_view)
    DocView docView;

    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    @BindView(R.id.tv_live_status)
    TextView tvLiveStatus;

    @BindView(R.id.rl_top_layout)
    RelativeLayout mRlTopLayout;

    @BindView(R.id.rl_portrait_layout)
    RelativeLayout rlPortaritLayout;

    @BindView(R.id.rl_chat_layout)
    RelativeLayout rlChatLayout;

    @BindView(R.id.rl_landscape_layout)
    RelativeLayout rlLandscapeLayout;

    @BindView(R.id.top_container)
    AutoHeightVideoViewContainer topContainer;

    @BindView(R.id.iv_portrait_evaluate)
    ImageView ivPortaitEvaluate;

    @BindView(R.id.click_view)
    View clickView;

    private KeyboardWatcher keyboardWatcher;
    /**
     * Reset in initLiveRoom and set by LiveListener once a non-empty history batch is accepted;
     * later batches are then ignored.
     */
    boolean historyLoaded;
    /**
     * mainView is the view that layoutSmallView shrinks into the corner box, and smallView is the
     * one stretched to fill; both stay null until switchMainView runs.
     */
    private View mainView;
    private View smallView;
    /**
     * Set true by LiveStatusTask on PLAYING; until then, taps on click_view do nothing.
     */
    boolean playing;
    private Dialog dialog;

    /**
     * evaluateTask shows the evaluation entry. It runs on timer's background thread, which is why
     * it posts its work to the UI thread. Both are cancelled in onDestroy.
     */
    TimerTask evaluateTask;
    Timer timer = new Timer();

    @BindView(R.id.danmu_view)
    DanMuSurfaceView mDanMuView;
    /**
     * Template type read in initLiveRoom; it is null when DWLive has no template info, which
     * updateDocVisibility treats like any type other than 4 or 5.
     */
    private String templateType;

    /**
     * Builds one danmu item from a chat message. Student messages are white at priority 50 and all
     * others yellow at priority 100; text size is 19dp either way. At density 2.0 the line height
     * is 20*2+0.5 = 40.5, truncated to 40 px, and the text size is 38 px.
     */
    final pokercc.android.danmu.DanMuModel createDanmu(ChatMessage chatMessage) {

        pokercc.android.danmu.DanMuModel danmu = new pokercc.android.danmu.DanMuModel();
        danmu.lineHeight = dpToPx(this, 20);
        danmu.setDisplayType(1);
        if ("student".equalsIgnoreCase(chatMessage.getUserRole())) {
            danmu.textSize = dpToPx(this, 19);
            danmu.textColor = Color.WHITE;
            danmu.setPriority(50);
        } else {
            danmu.textSize = dpToPx(this, 19);
            danmu.textColor = Color.YELLOW;
            danmu.setPriority(100);
        }
        String plainText = chatMessage.getUserName() + ":" + chatMessage.getMessage();
        //修改表情文件匹配
        SpannableString textSpan = SpannableUtil.parseEmoticons(this, new SpannableString(plainText));
        // Falls back to the plain "name:message" string when emoticon parsing yields null or an
        // empty span.
        if (textSpan == null || textSpan.toString().isEmpty()) {
            danmu.text = plainText;
        } else {
            danmu.text = textSpan;
        }
        return danmu;
    }

    /**
     * Rounds to the nearest pixel, because adding 0.5 before the int cast turns 49.875 (19dp at
     * density 2.625) into 50.
     */
    private int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Uses the top layout's window token to close any keyboard open in this window.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mRlTopLayout.getWindowToken(), 0);
    }


    /**
     * The video/doc switch is offered only while both video and doc are enabled; this is called
     * after either toggle.
     */
    private void refreshModes() {
        portaitViewManager.setSwitchViewEnabled(videoEnabled && docEnabled);
        landscapeViewManager.setSwitchViewEnabled(videoEnabled && docEnabled);
    }

    private void initPractice() {
        practiceManager = new PracticeManager();
        practiceManager.attach(this);
    }

    /**
     * Creates the player and connects it to DWLive along with the listener and the doc view. It
     * runs after initLiveRoom has created the view managers, which the listener registered here
     * drives.
     */
    private void initPlayer() {
        livePlayer = new DWLivePlayer(this);
        textureView.setOnSurfaceStateChangeListener(new PokerccTextureView.SurfaceStateListener() {
            @Override
            public void onSurfaceChanged(@Nullable Surface newSurface) {
                // Null surfaces are ignored, so the last good surface stays stored.
                if (newSurface != null) {
                    LiveActivity.this.surface = newSurface;
                    // A running player only needs the new surface; otherwise the live stream is
                    // started on it.
                    if (livePlayer.isPlaying()) {
                        livePlayer.setSurface(newSurface);
                    } else {
                        dwLive.start(newSurface);
                    }
                }
            }
        });
        livePlayer.setOnPreparedListener(preparedListener);
        livePlayer.setOnVideoSizeChangedListener(videoSizeListener);
        dwLive.setDWLivePlayParams(liveListener, LiveActivity.this,
                docView, livePlayer);
        dwLive.changeDocModeType(DWLive.DocModeType.NORMAL_MODE);
    }

    /**
     * Builds the room UI once the view model reports the room ready; it runs again whenever
     * roomReady emits true.
     */
    private void initLiveRoom() {

        // Fixes the doc web view's text zoom at 100%, so the system font size does not rescale the
        // slides.
        docView.getWebView().getSettings().setTextZoom(100);

        if (!isWifi(this)) {
            ToastUtil.show(this, "非wifi环境请注意流量耗费");
        }

        // Lets history chat load again for this room setup.
        historyLoaded = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (Build.VERSION.SDK_INT >= 21) {
            //状态栏覆盖底层布局并设置状态栏黑色
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }

        // Must run before the landscape manager and chat controller are built, since it assigns
        // the inputMethodManager they receive.
        initKeyboardWatcher();

        // The view managers are built before switchMainView and updateDocVisibility, which call
        // into them, and before initPlayer registers the listener.
        portaitViewManager = new LivePortaitViewManager(this, mRlTopLayout);
        portaitViewManager.init();

        landscapeViewManager = new LiveLandscapeViewManager(this, rlLandscapeLayout, inputMethodManager);
        landscapeViewManager.init();

        chatLayoutController = new ChatLayoutController(this, findViewById(com.tellenix.bokecc_live_new.R.id.chat_view_container),
                rootView, inputMethodManager);
        chatLayoutController.init();

        initPlayer();

        // Without template info, mainView stays null and the corner-box layout is skipped.
        TemplateInfo info = dwLive.getTemplateInfo();
        if (null != info) {
            templateType = info.getType();
            // Types 4 and 5 start with the doc filling the area and the video in the corner box;
            // other types hide the doc through updateDocVisibility.
            if (info.getType().equals("4") || info.getType().equals("5")) {
                switchMainView(true);
            } else {
                switchMainView(false);
                updateDocVisibility();
            }
        }

        // Danmu starts hidden; onConfigurationChanged shows it only in landscape when danmu is
        // enabled.
        setDanmuVisible(false);
        topContainer.setFullscreen(false);


        //设置直播老师的名字跟头像
        portaitViewManager.setTeacherInfo(teacherName, teacherIconUrl);
        landscapeViewManager.setTeacherInfo(teacherName, teacherIconUrl);
        //判断此次直播是否已经评价了
        boolean isEvaluate = EvaluationStore.isEvaluated(getApplicationContext(), username, everstarLiveId);
        Log.e(TAG, isEvaluate ? "已经评价过了" : "还没有评价过");

        // Delay until 30 minutes before the live ends. Example: with the end 2 hours away, delay =
        // 7,200,000 - 1,800,000 = 5,400,000 ms, which is 90 minutes. With 30 minutes or less left,
        // the delay is zero or negative.
        long delay = liveEndTime - TimeUnit.MINUTES.toMillis(30) - System.currentTimeMillis();
        Log.e(TAG, "弹出评价的时间戳------>" + delay + "----------当前的时间戳----->" + System.currentTimeMillis());
        // The timer runs this task off the UI thread, so the view changes are posted with
        // runOnUiThread.
        evaluateTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setEvaluateVisibility(View.VISIBLE);
                        landscapeViewManager.setEvaluateVisibility(View.VISIBLE);
                    }
                });
            }
        };
        //直播结束半个小时之前进行评价
        if (delay > 0 && !isEvaluate) {
            // Scheduled only for a positive delay when the live is not yet evaluated; otherwise
            // the timer never shows the entry.
            timer.schedule(evaluateTask, delay);
        }
        // Loads the live info and syncs the state by everstar live id; a live record is saved only
        // when the route asked for it.
        viewModel.loadLiveInfo(everstarLiveId);
        viewModel.syncLiveState(everstarLiveId);

        if (needSaveLiveRecord) {
            viewModel.saveLiveRecord(this,everstarLiveId);
        }
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Returns false when there is no active network, so an offline start also gets the mobile-data
     * warning.
     */
    private static boolean isWifi(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }

    private void initKeyboardWatcher() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboardWatcher = new KeyboardWatcher(rootView, false);
        // Only the landscape manager reacts to keyboard changes.
        keyboardWatcher.setListener(new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onChanged(boolean keyboardShown) {
                landscapeViewManager.onKeyboardVisibilityChanged(keyboardShown);
            }
        });
    }

    private void setEvaluateVisibility(int visibility) {
        ivPortaitEvaluate.setVisibility(visibility);
    }

    /**
     * Shows or hides the portrait layout and the chat area together, and matches the portrait
     * controls to them.
     */
    private void setPortraitViewVisibility(int visibility) {
        rlPortaritLayout.setVisibility(visibility);
        rlChatLayout.setVisibility(visibility);
        portaitViewManager.setControlsVisible(visibility == View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e(TAG, "onConfigurationChanged: ----------->");
        // The view managers exist only once the room is set up (initLiveRoom).
        if (portaitViewManager == null) {
            return;
        }
        // Portrait: leave fullscreen, show the portrait views, hide danmu and lay out the corner
        // box at portrait size.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mRlTopLayout.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            //竖屏操作
            setPortraitViewVisibility(View.VISIBLE);
            rlLandscapeLayout.setVisibility(View.GONE);
            portaitViewManager.setControlsVisible(true);
            setDanmuVisible(false);
            // mainView is set by switchMainView during initLiveRoom, when the room has a template.
            layoutSmallView(mainView, false);
            topContainer.setFullscreen(false);

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape: go fullscreen, hide the portrait views, show danmu only if the landscape
            // manager has it enabled, and use the larger corner box.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            setPortraitViewVisibility(View.GONE);
            rlLandscapeLayout.setVisibility(View.VISIBLE);
            landscapeViewManager.setControlsVisible(true);
            if (landscapeViewManager.isDanmuEnabled()) {
                setDanmuVisible(true);
            }
            layoutSmallView(mainView, true);
            topContainer.setFullscreen(true);
        }
        // Closes any keyboard left open from the previous orientation.
        hideSoftInput();
    }

    //切换主屏
    void switchMainView(boolean docFocused) {
        // Records the choice so that the no-argument switchMainView flips from the current state.
        docVideoSwapped = docFocused;
        // True shrinks the video into the corner and lets the doc fill the area; false does the
        // reverse.
        if (docFocused) {
            mainView = textureView;
            smallView = docView;
        } else {
            mainView = docView;
            smallView = textureView;
        }
        // The corner-box size follows the current orientation.
        layoutSmallView(mainView, !isPortrait());
        portaitViewManager.setDocAsMain(docFocused);
        landscapeViewManager.setDocAsMain(docFocused);
    }

    /**
     * docVideoSwapped mirrors the last switchMainView choice; videoEnabled and docEnabled are the
     * user toggles that refreshModes combines.
     */
    private boolean docVideoSwapped = true;
    private boolean videoEnabled = true;
    private boolean docEnabled = true;

    /**
     * When the player is prepared: reattach any stored surface, hide the loading and status views,
     * show the layout for the current orientation and mark both managers ready.
     */
    IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (surface != null) {
                livePlayer.setSurface(surface);
            }
            rlLoading.setVisibility(View.GONE);
            tvLiveStatus.setVisibility(View.GONE);
            if (isPortrait()) {
                setPortraitViewVisibility(View.VISIBLE);
            } else {
                rlLandscapeLayout.setVisibility(View.VISIBLE);
            }

            portaitViewManager.setLiveReady(true);
            landscapeViewManager.setLiveReady(true);
        }
    };

    IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
            // Zero sizes are skipped, so the texture view keeps its last size.
            if (width != 0 && height != 0) {
                textureView.setVideoSize(width, height);
            }
        }
    };

    /**
     * 切换线路
     */
    public void switchLine(int pos) {
        dwLive.changePlaySource(pos);
        landscapeViewManager.setCurrentLine(pos);
        portaitViewManager.setCurrentLine(pos);
        Toast.makeText(this, "切换到线路" + (pos + 1), Toast.LENGTH_SHORT).show();
    }

    /**
     * 是否开启视频画面
     */
    public void toggleVideo() {
        // Turning video off switches DWLive to sound mode and hides the texture view; the managers
        // and the switch control are then updated to match.
        videoEnabled = !videoEnabled;
        if (videoEnabled) {
            dwLive.setDefaultPlayMode(DWLive.PlayMode.VIDEO);
            textureView.setVisibility(View.VISIBLE);
        } else {
            dwLive.setDefaultPlayMode(DWLive.PlayMode.SOUND);
            textureView.setVisibility(View.GONE);
        }
        ToastUtil.show(LiveActivity.this, "视频画面已" +
                (videoEnabled ? "开启" : "关闭"));
        portaitViewManager.setVideoEnabled(videoEnabled);
        landscapeViewManager.setVideoEnabled(videoEnabled);
        refreshModes();
    }

    public void switchMainView() {
        // Flips from the last recorded state and applies it through switchMainView(boolean).
        docVideoSwapped = !docVideoSwapped;
        switchMainView(docVideoSwapped);
    }

    /**
     * 是否开启弹幕
     */
    public void setDanmuVisible(boolean isVisible) {
        mDanMuView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void resetControls() {
        portaitViewManager.resetControls();
        landscapeViewManager.resetControls();
    }

    /**
     * 根据模板设置doc显示
     */
    public void updateDocVisibility() {
        // The doc is shown only for template types 4 and 5. For any other type, including none, it
        // is hidden and both managers lose the switch and doc controls.
        if (!TextUtils.isEmpty(templateType) && (templateType.equals("4") || templateType.equals("5"))) {
            docView.setVisibility(View.VISIBLE);
        } else {
            docView.setVisibility(View.GONE);
            portaitViewManager.setSwitchViewEnabled(false);
            portaitViewManager.hideDocControls();
            landscapeViewManager.setSwitchViewEnabled(false);
            landscapeViewManager.hideDocControls();
        }
    }

    public void toggleDoc() {
        // Unlike updateDocVisibility, this follows the user's toggle, not the template type.
        docEnabled = !docEnabled;
        docView.setVisibility(docEnabled ? View.VISIBLE : View.GONE);
        portaitViewManager.setDocEnabled(docEnabled);
        landscapeViewManager.setDocEnabled(docEnabled);
        ToastUtil.show(LiveActivity.this, "PPT已" + (docEnabled ? "开启" : "关闭"));
        refreshModes();
    }

    //上传评价结果
    public void submitEvaluate(int support) {
        // support is passed through as given; the result comes back on evaluateResult.
        viewModel.submitEvaluate(this, support, everstarLiveId);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only rotates to portrait. In portrait, the landscape manager and then
        // the chat controller may consume it; otherwise a confirmation dialog decides whether to
        // finish.
        if (!isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (landscapeViewManager != null && landscapeViewManager.handleBackPressed()) {
            return;
        } else if (chatLayoutController != null && chatLayoutController.handleBackPressed()) {
            return;
        } else {
            new AlertDialog.Builder(LiveActivity.this).setMessage("确定要退出直播间吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // viewModel.init below uses the injected fields, so injection comes first.
        ARouter.getInstance().inject(this);

        liveParams = LiveParams.create(this);

        //1、创建数据解析层
        viewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        //2、初始化数据
        viewModel.init(ccId, roomId, username, password, nickName, productType);
        //3、设置网络请求的参数
        viewModel.setLiveParams(liveParams);

        // The views are bound before the rootView lookup and before any observer can reach
        // initLiveRoom.
        setContentView(com.tellenix.bokecc_live_new.R.layout.activity_live);
        ButterKnife.bind(this);
        rootView = this.getWindow().getDecorView().findViewById(android.R.id.content);
        //进入直播间
        viewModel.enterRoom();
        //直播间各种状态监听的观察者
        viewModel.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLoading) {
                // Any value other than true, including null, closes the dialog if it is showing.
                if (!Boolean.TRUE.equals(isLoading)) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
        //直播间是否可以进入的观察者
        viewModel.roomReady.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isPrepared) {
                // Each true value runs initLiveRoom.
                if (Boolean.TRUE.equals(isPrepared)) {
                    initLiveRoom();
                }
            }
        });
        //直播间参数错误的情况
        viewModel.enterError.observe(this, new Observer<DWLiveException>() {
            @Override
            public void onChanged(@Nullable DWLiveException e) {
                // Retry calls enterRoom again and cancel closes the screen; the dialog cannot be
                // dismissed any other way.
                new AlertDialog.Builder(LiveActivity.this)
                        .setTitle("进入直播间失败")
                        .setMessage(e.getLocalizedMessage())
                        .setCancelable(false)
                        .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                viewModel.enterRoom();
                            }
                        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
            }
        });
        //对直播间进行评价的观察者
        viewModel.evaluateResult.observe(this, new Observer<LiveViewModel.EvaluateResult>() {
            @Override
            public void onChanged(@Nullable LiveViewModel.EvaluateResult result) {
                switch (result) {
                    // On success, both evaluation entries are hidden and the result is stored, so
                    // initLiveRoom will not schedule the prompt again for this user and live.
                    case Success://评价成功
                        ToastUtil.show(getApplicationContext(), "评价成功");
                        //隐藏横屏下面的那个弹出框
                        landscapeViewManager.setEvaluateVisibility(View.GONE);
                        //隐藏竖屏下的那个图标
                        setEvaluateVisibility(View.GONE);
                        //保存评价结果
                        EvaluationStore.saveEvaluated(LiveActivity.this, username, everstarLiveId);
                        break;
                    case Failure://评价失败
                        ToastUtil.show(getApplicationContext(), "评价失败");
                        break;
                    default:
                        break;
                }
            }
        });

        // Created last in onCreate; onResume and LiveListener's practice callbacks use it.
        initPractice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        practiceManager.onResume(rootView);
        // The player and surface are null until the room is set up and the texture view reports a
        // surface.
        if (livePlayer != null && surface != null) {
            // onPause stopped DWLive, so a player that is not playing is restarted on the stored
            // surface.
            if (livePlayer.isPlaying()) {
                livePlayer.setSurface(surface);
            } else {
                dwLive.start(surface);
            }
        }
        mDanMuView.resume();
    }

    @Override
    protected void onPause() {
        // Pauses the player and then stops DWLive, which onResume restarts; super.onPause runs
        // last.
        practiceManager.onPause();
        if (livePlayer != null && livePlayer.isPlaying()) {
            livePlayer.pause();
        }
        if (landscapeViewManager != null) {
            landscapeViewManager.pause();
        }
        if (dwLive != null) {
            dwLive.stop();
        }
        mDanMuView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears every pending message and callback on the handler.
        handler.removeCallbacksAndMessages(null);
        if (portaitViewManager != null) {
            portaitViewManager.release();
        }
        if (landscapeViewManager != null) {
            landscapeViewManager.release();
        }
        // Pause, stop and release run in that order; all three are skipped when the room was never
        // set up.
        if (livePlayer != null) {
            livePlayer.pause();
            livePlayer.stop();
            livePlayer.release();
        }
        if (keyboardWatcher != null) {
            keyboardWatcher.release();
        }
        if (dwLive != null) {
            dwLive.onDestroy();
        }
        super.onDestroy();

        // 清除文档的绘制信息
        if (docView != null) {
            docView.clearDrawInfo();
            if (docView.getWebView() != null) {
                docView.getWebView().clearPageInfo();
            }
        }

        // The danmu view and the evaluation timer are released last; cancelling the timer also
        // drops any scheduled evaluation prompt.
        mDanMuView.release();
        timer.cancel();
        if (evaluateTask != null) {
            evaluateTask.cancel();
        }
    }

    @OnClick(R.id.iv_portrait_evaluate)
    public void onIvPortaitEvaluateClick() {
        portaitViewManager.showEvaluateDialog();
    }

    @OnClick(R.id.click_view)
    public void onPlayClick(View view) {
        // Taps toggle the controls of the current orientation, but only after the live is playing.
        if (playing) {
            if (isPortrait()) portaitViewManager.toggleControls();
            else landscapeViewManager.toggleControls();
        }
    }

    /**
     * 把视图缩小显示在右上角，另一视图铺满
     *
     * @param contentView 要缩小显示的视图
     */
    public void layoutSmallView(View contentView, boolean isLandscape) {
        // Does nothing until switchMainView has chosen a main view. contentView must carry
        // RelativeLayout params, and the smallView field is laid out as the full view, so callers
        // pass mainView.
        if (contentView == null) {
            return;
        }
        RelativeLayout.LayoutParams lp;

        // The landscape box is 133.5 by 100 dp, 45 dp from the top and 15 dp from the right; at
        // density 2 that is 267 by 200 px. Portrait uses 80 by 60 dp, 38 dp down and 10 dp in.
        if (isLandscape) {
            lp = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            lp.leftMargin = 0;
            lp.bottomMargin = 0;
            lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, contentView.getResources().getDisplayMetrics());
            lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 133.5f, contentView.getResources().getDisplayMetrics());
            lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, contentView.getResources().getDisplayMetrics());
            lp.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, contentView.getResources().getDisplayMetrics());
        } else {
            lp = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            lp.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, contentView.getResources().getDisplayMetrics());
            lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, contentView.getResources().getDisplayMetrics());
            lp.bottomMargin = 0;
            lp.leftMargin = 0;
            lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, contentView.getResources().getDisplayMetrics());
            lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, contentView.getResources().getDisplayMetrics());
        }
        // Clears the left and bottom alignment and pins the box to the top-right corner.
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        contentView.setLayoutParams(lp);

        // The other view fills the parent, centred.
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        smallView.setLayoutParams(lp);

        // Z-order puts the corner box above the full view, and click_view above both, so taps
        // reach onPlayClick.
        mainView.bringToFront();
        clickView.bringToFront();
    }
}
