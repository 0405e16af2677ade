package com.app.chuanghehui.ui.view.wheel;

import android.content.Context;

import java.util.List;

/**
 * 字符串列表的滚轮适配器（省市区）
 */
public class ArrayWheel2Adapter extends WheelViewAdapter {

    private final List<String> items;

    public ArrayWheel2Adapter(Context context, List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= items.size()) return null;
        return items.get(index);
    }
}
