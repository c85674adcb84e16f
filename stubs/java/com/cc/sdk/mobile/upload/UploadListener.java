// Stand-in for the CC VOD upload SDK (not served): the callbacks of an upload.
package com.cc.sdk.mobile.upload;

import com.cc.sdk.mobile.exception.SdkException;

public interface UploadListener {
    void handleException(SdkException exception, int code);

    void handleProgress(long doneSize, long fileSize, String startPoint);

    void handleAccessKeyTimeout(String accessKeyIdTimeout);

    void handleStatus(UploadVideo video, int status);
}
