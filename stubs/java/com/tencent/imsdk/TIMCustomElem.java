// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {

    private byte[] data;
    private String desc;

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
