// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

public class TIMSoundElem extends TIMElem {

    private final String uuid = UUID.randomUUID().toString();
    private String path;
    private long duration;

    public TIMSoundElem() {
        type = TIMElemType.Sound;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return uuid;
    }

    /** Copies the recorded sound to {@code path}. */
    public void getSoundToFile(String path, TIMCallBack callBack) {
        if (this.path == null) {
            callBack.onError(6004, "no sound file");
            return;
        }
        try {
            Files.copy(new File(this.path).toPath(), new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            callBack.onError(6004, String.valueOf(e.getMessage()));
            return;
        }
        callBack.onSuccess();
    }
}
