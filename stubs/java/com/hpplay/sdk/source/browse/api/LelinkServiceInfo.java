// Stand-in for the Lelink casting SDK (com.hpplay, vendor AAR, not served): the members this app calls.
package com.hpplay.sdk.source.browse.api;

import android.os.Parcel;
import android.os.Parcelable;

/** A cast receiver found on the network. */
public class LelinkServiceInfo implements Parcelable {
    private final String uid;
    private final String name;
    private final String ip;
    private boolean isOnLine;

    public LelinkServiceInfo(String uid, String name, String ip) {
        this.uid = uid;
        this.name = name;
        this.ip = ip;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public void setOnLine(boolean onLine) {
        isOnLine = onLine;
    }

    protected LelinkServiceInfo(Parcel in) {
        uid = in.readString();
        name = in.readString();
        ip = in.readString();
        isOnLine = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(ip);
        dest.writeByte((byte) (isOnLine ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LelinkServiceInfo> CREATOR = new Creator<LelinkServiceInfo>() {
        @Override
        public LelinkServiceInfo createFromParcel(Parcel in) {
            return new LelinkServiceInfo(in);
        }

        @Override
        public LelinkServiceInfo[] newArray(int size) {
            return new LelinkServiceInfo[size];
        }
    };

    @Override
    public String toString() {
        return "LelinkServiceInfo{name='" + name + "', ip='" + ip + "', online=" + isOnLine + "}";
    }
}
