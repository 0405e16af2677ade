// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk;

public class TIMVideo {

    private String type;
    private long duration;
    String path;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getDuaration() {
        return duration;
    }

    public void setDuaration(long duration) {
        this.duration = duration;
    }

    /** The video file's address (the local file it was sent from). */
    public void getUrl(TIMValueCallBack<String> callBack) {
        if (path == null) {
            callBack.onError(6004, "no video file");
        } else {
            callBack.onSuccess(path);
        }
    }
}
