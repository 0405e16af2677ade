package com.app.chuanghehui.ui.activity.alumnus.adapter;

import android.view.View;

import com.app.chuanghehui.model.MyClassFriendList;

class MyClassFriendProfileClickListener implements View.OnClickListener {
    final int position;
    final MyClassFriendAdapter adapter;

    MyClassFriendProfileClickListener(MyClassFriendAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick((MyClassFriendList.DataBean) adapter.beans.get(position));
        }
    }
}
