// Stand-in for pokercc's cvplayer (not served): a video of a play list, only the members this app calls.
package pokercc.android.cvplayer.entity;

public class VideoEntity {
    private String videoId;
    private String cover;
    private String title;

    public VideoEntity(String videoId, String cover, String title) {
        this.videoId = videoId;
        this.cover = cover;
        this.title = title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }
}
