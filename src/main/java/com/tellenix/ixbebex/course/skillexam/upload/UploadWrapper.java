/*
 * Drives one video upload through the VideoUploader SDK and mirrors its state into the given
 * UploadInfo. The constructor builds the upload model from info and registers a listener that
 * posts UploadEvents to the default EventBus for progress, errors and completion. It starts the
 * upload only if info's status is 100. Progress callbacks write the done and total bytes back to
 * info, where getProgress, getSizeText and getSpeedText read them later. stop, pause, reset and
 * start each set the status code before acting on the uploader.
 */
package com.tellenix.ixbebex.course.skillexam.upload;

import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;

import com.cc.sdk.mobile.exception.SdkException;
import com.cc.sdk.mobile.upload.UploadListener;
import com.cc.sdk.mobile.upload.UploadVideo;
import com.cc.sdk.mobile.upload.VideoUploader;

import org.greenrobot.eventbus.EventBus;

public class UploadWrapper {

    private static final String TAG = "UploadWrapper";
    /**
     * Byte offset seen at the previous getSpeedText call, starting from the saved start offset.
     */
    long lastBytes;
    VideoUploader uploader;
    UploadInfo info;

    public UploadWrapper(UploadInfo info) {
        this.info = info;
        lastBytes = info.getStart();
        UploadVideo model = new UploadVideo();
        model.setTitle(info.getTitle());
        model.setDesc(info.getDesc());
        model.setFilePath(info.getFilePath());
        model.setUserId("YOUR_USER_ID");

        uploader = new VideoUploader(model, "YOUR_API_KEY");

        //上传回调
        uploader.setUploadListener(new UploadListener() {
            @Override
            public void handleException(SdkException exception, int code) {
                Log.e(TAG, "上传发生异常:----->异常原因:-->" +  code + "--" + exception.getLocalizedMessage());
                EventBus.getDefault().post(new UploadEvent(-1, UploadStatus.UPLOADERROR));
            }

            @Override
            public void handleProgress(long doneSize, long filesize, String startPoint) {
                // Writing the offsets into info keeps getProgress and the text helpers up to date
                // with the latest byte counts.
                info.setStart(doneSize);
                info.setEnd(filesize);
                // Whole-number percentage: 512 of 2048 bytes gives 51200 / 2048 = 25.
                EventBus.getDefault().post(new UploadEvent((doneSize * 100) / filesize));
            }

            @Override
            public void handleAccessKeyTimeout(String accessKeyIdTimeout) {
            }

            @Override
            public void handleStatus(UploadVideo video, int code) {
                Log.e(TAG, "handleStatus:----->视频状态:-->" + code + "视频信息" + video.getVideoId());
                // 每次状态变化都会回调，只有上传完成才有视频id
                if (code == VideoUploader.FINISH) {
                    // The video id travels in the event's message field, with progress set to -1.
                    EventBus.getDefault().post(new UploadEvent(-1, UploadStatus.UPLOADED, video.getVideoId()));
                }
            }
        });
        // 状态：100 等待上传，200 上传中，300 已停止
        if (info.getStatus() == 100) {
            start();
        }
    }

    public void stop() {
        info.setStatus(300);
        uploader.cancel();
    }

    public long getProgress() {
        // An end of 0 means no progress has been reported yet, so this returns 0 instead of
        // dividing. Otherwise start 300 of end 1200 gives 30000 / 1200 = 25.
        if (info.getEnd() == 0) {
            return 0;
        } else {
            return info.getStart() * 100 / info.getEnd();

        }
    }

    public String getSizeText(Context context) {
        return String.format("%s/%s", Formatter.formatFileSize(context, info.getStart()),
                Formatter.formatFileSize(context, info.getEnd()));
    }

    public String getSpeedText(Context context) {
        // Speed is the number of bytes gained since the previous call. Each call also moves
        // lastBytes forward, so the "/s" label holds only if the method is called once a second.
        long speed = info.getStart() - lastBytes;
        lastBytes = info.getStart();
        return Formatter.formatFileSize(context, speed) + "/s";
    }

    public int getStatus() {
        return info.getStatus();
    }

    public UploadInfo getInfo() {
        return info;
    }

    public void pause() {
        info.setStatus(300);
        uploader.pause();
    }

    public void reset() {
        // Marks the upload as waiting (100) but, like pause, only pauses the uploader.
        info.setStatus(100);
        uploader.pause();
    }

    public void start() {
        Log.e(TAG, "开始上传视频了-------------");
        info.setStatus(200);
        uploader.start();
    }

}
