/*
 * Runs the practical exam screen. Topics load through SkillTestViewModel into a quick adapter
 * whose status text comes from the states map; the demo button adds a player fragment and the
 * upload button opens a video picker. A picked video is copied into the cache directory on an IO
 * thread and handed to UploadStarter, whose progress arrives as UploadEvent on the EventBus and
 * updates states and uploaded. Submit sends each uploaded topic and video pair; on success both
 * maps are cleared and the list reloads. Only one upload runs at a time, tracked by uploading.
 */
package com.tellenix.ixbebex.course.skillexam;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pokercc.views.StateFrameLayout;
import com.tellenix.bean.skilltest.SkillTestBean;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.contract.util.ToastUtil;
import com.tellenix.ixbebex.course.R;
import com.tellenix.ixbebex.course.skillexam.upload.UploadEvent;
import com.tellenix.ixbebex.course.skillexam.upload.UploadInfo;
import com.tellenix.ixbebex.course.skillexam.upload.UploadStarter;
import com.tellenix.ixbebex.course.skillexam.upload.UploadStatus;
import com.tellenix.net.api.RetrofitFactory;
import com.tellenix.ui.activity.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 实操考试：列出实操题，可看示范视频；为每题选一段视频上传，全部上传后提交
 */
@Route(path = "/course/skill_exam", name = "实操考试")
public class SkillTestActivity extends BaseActivity {
    private static final int REQUEST_VIDEO = 1;

    private SkillTestViewModel viewModel;
    private BaseQuickAdapter<SkillTestBean.Topic, BaseViewHolder> adapter;
    /**
     * 已上传的题目与其视频id
     */
    private final Map<String, String> uploaded = new LinkedHashMap<>();
    /**
     * 各题的上传进度
     */
    private final Map<String, String> states = new HashMap<>();
    /**
     * Topic whose upload button opened the picker, read back in onActivityResult.
     */
    private SkillTestBean.Topic choosing;
    /**
     * Topic being uploaded, or null; while set, upload taps are refused and UploadEvents apply to
     * it.
     */
    private SkillTestBean.Topic uploading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_activity_skill_test);
        // Registered here and unregistered in onDestroy, so events keep arriving while the
        // activity is in the background.
        EventBus.getDefault().register(this);
        viewModel = ViewModelProviders.of(this).get(SkillTestViewModel.class);
        viewModel.setRepository(RetrofitFactory.createMobileApi());
        IAppInfoBridge appInfoBridge = AppComponent.obtain(this).getAppInfoBridge();
        viewModel.setExamParams(appInfoBridge.getUserInfo().getUsername(), appInfoBridge.getProductInfo().getProductType());

        adapter = new BaseQuickAdapter<SkillTestBean.Topic, BaseViewHolder>(R.layout.course_item_skill_test) {
            @Override
            protected void convert(BaseViewHolder helper, SkillTestBean.Topic topic) {
                String state = states.get(topic.id);
                helper.setText(R.id.tv_skill_title, topic.title)
                        .setText(R.id.tv_skill_content, topic.content)
                        .setText(R.id.tv_skill_state, state != null ? state : topic.answerVideoId != null ? "已提交" : "未上传");
                helper.addOnClickListener(R.id.btn_skill_demo);
                helper.addOnClickListener(R.id.btn_skill_upload);
            }
        };
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            SkillTestBean.Topic topic = adapter.getItem(position);
            if (view.getId() == R.id.btn_skill_demo) {
                // add, not replace, so each demo tap puts another player fragment into the
                // container.
                getSupportFragmentManager().beginTransaction().add(R.id.skill_player_container,
                        VideoPlayerFragment.newInstance(topic.videoId, topic.videoTitle)).commit();
            } else if (uploading != null) {
                ToastUtil.show(this, "正在上传，请稍候");
            } else {
                choosing = topic;
                // The topic is recorded first because the picker result carries only the video
                // URI.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), REQUEST_VIDEO);
            }
        });
        RecyclerView list = findViewById(R.id.skill_test_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        StateFrameLayout stateFrameLayout = findViewById(R.id.skill_state_frame_layout);
        stateFrameLayout.setOnReloadListener(view -> viewModel.loadSkillTest());
        viewModel.viewState.observe(this, stateFrameLayout::showViewState);
        viewModel.skillTestData.observe(this, bean -> adapter.setNewData(bean.topics));
        viewModel.examResult.observe(this, success -> {
            ToastUtil.show(this, success ? "提交成功" : "提交失败");
            // Clearing the local state lets the reloaded topics show their server status again.
            if (success) {
                uploaded.clear();
                states.clear();
                viewModel.loadSkillTest();
            }
        });
        findViewById(R.id.btn_submit_skill).setOnClickListener(view -> submit());
        viewModel.loadSkillTest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result starts nothing and leaves choosing as it was.
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            upload(choosing, data.getData());
        }
    }

    /**
     * 把选中的视频复制为本地文件再上传
     */
    private void upload(SkillTestBean.Topic topic, Uri uri) {
        // Marked as uploading before the copy starts, so a second tap during the copy is already
        // refused.
        uploading = topic;
        states.put(topic.id, "上传中 0%");
        adapter.notifyDataSetChanged();
        // The name is per topic, so picking again for the same topic overwrites the earlier copy.
        File file = new File(getCacheDir(), "skill_" + topic.id + ".mp4");
        getDestroyDisposables().add(Single.fromCallable(() -> {
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks and stops once read returns a non-positive count, which is
                // -1 at end of stream.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            return file;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                copy -> UploadStarter.startUpload(new UploadInfo(topic.title, topic.content, copy.getPath())),
                throwable -> onUploadEvent(new UploadEvent(-1, UploadStatus.UPLOADERROR))));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadEvent(UploadEvent event) {
        // Events that arrive while no upload is in progress are ignored.
        if (uploading == null) {
            return;
        }
        switch (event.status) {
            case UPLODING:
                states.put(uploading.id, "上传中 " + event.progress + "%");
                break;
            case UPLOADERROR:
                states.put(uploading.id, "上传失败");
                uploading = null;
                break;
            // Any status other than the two above counts as finished; event.message is stored as
            // the video id that submit sends.
            default:
                states.put(uploading.id, "已上传");
                uploaded.put(uploading.id, event.message);
                uploading = null;
        }
        // The whole list is refreshed because the row position of the uploading topic isn't
        // tracked.
        adapter.notifyDataSetChanged();
    }

    /**
     * 答案为[{topicId, videoId}]
     */
    private void submit() {
        // Only this session's uploads are sent; topics already answered on the server are not
        // included.
        if (uploaded.isEmpty()) {
            ToastUtil.show(this, "请先上传实操视频");
            return;
        }
        JsonArray answers = new JsonArray();
        for (Map.Entry<String, String> entry : uploaded.entrySet()) {
            JsonObject answer = new JsonObject();
            answer.addProperty("topicId", entry.getKey());
            answer.addProperty("videoId", entry.getValue());
            answers.add(answer);
        }
        // E.g. uploads for topics "a" then "b" give
        // [{"topicId":"a","videoId":...},{"topicId":"b","videoId":...}].
        viewModel.submitAnswer(answers.toString());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
