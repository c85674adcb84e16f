/*
 * States carried by UploadEvent; SkillTestActivity treats UPLOADED, like any unlisted status, as
 * completion.
 */
package com.tellenix.ixbebex.course.skillexam.upload;

/**
 * 上传视频的状态
 */
public enum UploadStatus {
    UPLODING, UPLOADERROR, UPLOADED
}
