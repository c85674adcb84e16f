/*
 * Marks the upload as waiting (100), so the new wrapper starts it at once.
 */
package com.tellenix.ixbebex.course.skillexam.upload;

public class UploadStarter {

    public static void startUpload(UploadInfo info) {

        info.setStatus(100);
        new UploadWrapper(info);
    }
}
