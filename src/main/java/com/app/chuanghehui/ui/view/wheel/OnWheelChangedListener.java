package com.app.chuanghehui.ui.view.wheel;

/**
 * 滚轮选中项变化的回调
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
