// Stand-in for com.github.yuzhiqiang1993:zxing (JitPack only, not served): the members this app calls.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/** Options of the scan page, passed to it as the "zxingConfig" extra. */
public class ZxingConfig implements Serializable {
    private boolean isDecodeBarCode = true;
    private int reactColor;
    private int scanLineColor;
    private boolean isFullScreenScan = true;
    private boolean isShowbottomLayout = true;

    public boolean isDecodeBarCode() {
        return isDecodeBarCode;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        isDecodeBarCode = decodeBarCode;
    }

    public int getReactColor() {
        return reactColor;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public int getScanLineColor() {
        return scanLineColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    public boolean isFullScreenScan() {
        return isFullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        isFullScreenScan = fullScreenScan;
    }

    public boolean isShowbottomLayout() {
        return isShowbottomLayout;
    }

    public void setShowbottomLayout(boolean showbottomLayout) {
        isShowbottomLayout = showbottomLayout;
    }
}
