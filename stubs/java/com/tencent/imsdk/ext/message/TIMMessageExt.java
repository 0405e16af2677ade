// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;

public class TIMMessageExt {

    private final TIMMessage message;

    public TIMMessageExt(TIMMessage message) {
        this.message = message;
    }

    public boolean checkEquals(TIMMessageLocator locator) {
        return message.checkEquals(locator);
    }

    /** Deletes the message from its conversation. */
    public boolean remove() {
        return message.remove();
    }
}
