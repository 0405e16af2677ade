package com.app.chuanghehui.cache.observer;

import java.util.ArrayList;
import java.util.List;

public interface DownLoadSubject extends DownLoadListener {
    List<DownLoadListener> observers = new ArrayList<>();
    void registerObserver(DownLoadListener info);
    void removeObserver(DownLoadListener info);
}
