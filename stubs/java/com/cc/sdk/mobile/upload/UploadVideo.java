// Stand-in for the CC VOD upload SDK (not served): the video to upload; the id is set when it is done.
package com.cc.sdk.mobile.upload;

public class UploadVideo {
    private String title;
    private String desc;
    private String filePath;
    private String userId;
    private String videoId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoId() {
        return videoId;
    }

    void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
