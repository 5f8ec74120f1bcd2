package com.evvolin.vidlibrary.model;

/**
 * One video of a VOD playlist. Travels between screens as a Gson JSON array.
 */
public class VodInfo {

    private String title;
    private String url;
    private String videoId;
    /**
     * "" or null when the video has no thumbnail; playback then starts at once.
     */
    private String thumbnailUrl;

    public VodInfo(String title, String url, String videoId, String thumbnailUrl) {
        this.title = title;
        this.url = url;
        this.videoId = videoId;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public String toString() {
        return "VodInfo{title='" + title + "', url='" + url + "', videoId='" + videoId
                + "', thumbnailUrl='" + thumbnailUrl + "'}";
    }
}
