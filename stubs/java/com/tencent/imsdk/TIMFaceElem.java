// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk;

public class TIMFaceElem extends TIMElem {

    private int index;
    private byte[] data;

    public TIMFaceElem() {
        type = TIMElemType.Face;
    }

    public int getIndex() {
        return index;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
