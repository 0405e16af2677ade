package com.app.chuanghehui.ui.view.tablayout.entity;

/**
 * 一个 Tab 的标题和选中/未选中图标（图标为 0 表示不显示）
 */
public interface TabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
