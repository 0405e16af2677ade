// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk.ext.group;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupPendencyListGetSucc {

    private List<TIMGroupPendencyItem> pendencies = new ArrayList<>();
    private TIMGroupPendencyMeta meta = new TIMGroupPendencyMeta(0);

    public List<TIMGroupPendencyItem> getPendencies() {
        return pendencies;
    }

    public void setPendencies(List<TIMGroupPendencyItem> pendencies) {
        this.pendencies = pendencies;
    }

    public TIMGroupPendencyMeta getPendencyMeta() {
        return meta;
    }

    public void setMeta(TIMGroupPendencyMeta meta) {
        this.meta = meta;
    }
}
