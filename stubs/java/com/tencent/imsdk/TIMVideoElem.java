// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk;

public class TIMVideoElem extends TIMElem {

    private TIMVideo video;
    private String videoPath;
    private TIMSnapshot snapshot;
    private String snapshotPath;

    public TIMVideoElem() {
        type = TIMElemType.Video;
    }

    public TIMVideo getVideoInfo() {
        return video;
    }

    public void setVideo(TIMVideo video) {
        this.video = video;
        if (video != null && videoPath != null) {
            video.path = videoPath;
        }
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        if (video != null) {
            video.path = videoPath;
        }
    }

    public TIMSnapshot getSnapshotInfo() {
        return snapshot;
    }

    public void setSnapshot(TIMSnapshot snapshot) {
        this.snapshot = snapshot;
        if (snapshot != null && snapshotPath != null) {
            snapshot.path = snapshotPath;
        }
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public void setSnapshotPath(String snapshotPath) {
        this.snapshotPath = snapshotPath;
        if (snapshot != null) {
            snapshot.path = snapshotPath;
        }
    }
}
