package com.app.chuanghehui.ui.view.wheel;

import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮的数据：条目数和每一项的文字；数据变了通知滚轮重画
 */
public abstract class WheelViewAdapter {

    private final List<DataSetObserver> observers = new ArrayList<>();

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    protected void notifyDataChangedEvent() {
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}
