// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk;

import java.util.ArrayList;

public class TIMImageElem extends TIMElem {

    private String path;
    private int level;

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getLevel() {
        return level;
    }

    /** 0: send the original, 1: compressed. */
    public void setLevel(int level) {
        this.level = level;
    }

    public ArrayList<TIMImage> getImageList() {
        ArrayList<TIMImage> list = new ArrayList<>();
        if (path != null) {
            for (TIMImageType t : TIMImageType.values()) {
                list.add(new TIMImage(t, path));
            }
        }
        return list;
    }
}
