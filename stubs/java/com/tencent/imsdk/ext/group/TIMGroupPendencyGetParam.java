// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk.ext.group;

public class TIMGroupPendencyGetParam {

    private long numPerPage = 20;

    public TIMGroupPendencyGetParam setNumPerPage(long numPerPage) {
        this.numPerPage = numPerPage;
        return this;
    }

    public long getNumPerPage() {
        return numPerPage;
    }
}
