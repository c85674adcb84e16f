/*
 * Holder for one file to upload: title, description and path are fixed at construction, while byte
 * progress and status change as the upload runs. SkillTestActivity builds it from a topic's title
 * and content and the path of the copied video.
 */
package com.tellenix.ixbebex.course.skillexam.upload;

/**
 * 一个待上传的视频文件，以及已上传的字节数(start)、总字节数(end)和状态(100 等待上传，200 上传中，300 已停止)
 */
public class UploadInfo {
    private final String title;
    private final String desc;
    private final String filePath;
    /**
     * start, end and status all begin at 0, and 0 is none of the documented states until a setter
     * runs.
     */
    private long start;
    private long end;
    private int status;

    public UploadInfo(String title, String desc, String filePath) {
        this.title = title;
        this.desc = desc;
        this.filePath = filePath;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
