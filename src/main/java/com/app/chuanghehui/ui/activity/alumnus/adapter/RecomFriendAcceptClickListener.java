package com.app.chuanghehui.ui.activity.alumnus.adapter;

import android.view.View;

import com.app.chuanghehui.model.RecomFriendBean;

class RecomFriendAcceptClickListener implements View.OnClickListener {
    final int position;
    final RecomFriendAdapter adapter;

    RecomFriendAcceptClickListener(RecomFriendAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAccept((RecomFriendBean.DataBean) adapter.beans.get(position), position);
        }
    }
}
