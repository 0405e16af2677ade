// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk;

public class TIMSnapshot {

    private String type;
    private long width;
    private long height;
    String path;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    /** The snapshot file's address (the local file it was sent from). */
    public void getUrl(TIMValueCallBack<String> callBack) {
        if (path == null) {
            callBack.onError(6004, "no snapshot file");
        } else {
            callBack.onSuccess(path);
        }
    }
}
