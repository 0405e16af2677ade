// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk.ext.message;

/**
 * Points at one message: its sequence number (the message's unique id here), time and whether it is one's own.
 */
public class TIMMessageLocator {

    private long seq;
    private long timestamp;
    private boolean self;

    public long getSeq() {
        return seq;
    }

    public TIMMessageLocator setSeq(long seq) {
        this.seq = seq;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public TIMMessageLocator setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public boolean isSelf() {
        return self;
    }

    public TIMMessageLocator setSelf(boolean self) {
        this.self = self;
        return this;
    }
}
