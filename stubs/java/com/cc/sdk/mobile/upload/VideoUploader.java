// Stand-in for the CC VOD upload SDK's VideoUploader (not served): only the members this app calls.
// It sends the file nowhere: on a thread of its own it reads the file in four parts, reporting the
// bytes done after each, then gives the video a new id and reports FINISH. Each change of state is
// reported through handleStatus (UPLOAD on start, PAUSE on pause, FINISH when done); a file that
// cannot be read is reported through handleException.
package com.cc.sdk.mobile.upload;

import com.cc.sdk.mobile.exception.SdkException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class VideoUploader {
    public static final int UPLOAD = 200, PAUSE = 300, FINISH = 400;

    private final UploadVideo video;
    private UploadListener listener;
    private volatile Thread worker;

    public VideoUploader(UploadVideo video, String apiKey) {
        this.video = video;
    }

    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        if (worker != null) {
            return;
        }
        listener.handleStatus(video, UPLOAD);
        worker = new Thread(this::upload, "VideoUploader");
        worker.start();
    }

    private void upload() {
        File file = new File(video.getFilePath());
        long total = file.length();
        try (InputStream in = new FileInputStream(file)) {
            byte[] part = new byte[(int) Math.max(1, (total + 3) / 4)];
            long done = 0;
            int read;
            while ((read = in.read(part)) > 0) {
                if (worker != Thread.currentThread()) {
                    return;
                }
                done += read;
                listener.handleProgress(done, total, "0");
            }
        } catch (IOException e) {
            worker = null;
            listener.handleException(new SdkException(e.getMessage()), 0);
            return;
        }
        worker = null;
        video.setVideoId(UUID.randomUUID().toString().replace("-", ""));
        listener.handleStatus(video, FINISH);
    }

    public void pause() {
        worker = null;
        listener.handleStatus(video, PAUSE);
    }

    public void cancel() {
        worker = null;
    }
}
