/*
 * Message that UploadWrapper posts on the EventBus. progress is a percentage while uploading and
 * -1 for error or completion events, and message defaults to empty but carries the video id on
 * completion.
 */
package com.tellenix.ixbebex.course.skillexam.upload;

public class UploadEvent {
    public long progress;
    public UploadStatus status;
    public String message;

    public UploadEvent(long progress) {
        this(progress, UploadStatus.UPLODING);
    }

    public UploadEvent(long progress, UploadStatus status) {
        this(progress, status, "");

    }

    public UploadEvent(long progress, UploadStatus status, String message) {
        this.progress = progress;
        this.status = status;
        this.message = message;

    }
}
