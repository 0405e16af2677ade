package com.app.chuanghehui.ui.activity.alumnus.adapter;

import android.view.View;

import com.app.chuanghehui.model.MyClassFriendList;

class MyClassFriendClickListener implements View.OnClickListener {
    final int position;
    final MyClassFriendAdapter adapter;

    MyClassFriendClickListener(MyClassFriendAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemPositionClick((MyClassFriendList.DataBean) adapter.beans.get(position), position);
        }
    }
}
