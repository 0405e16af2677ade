/*
 * Add-button handler for MyClassFriendAdapter rows. When a listener is set, it reads the item at
 * the captured position from beans and passes it with that position to onItemPositionClick.
 */
package com.app.chuanghehui.ui.activity.alumnus.adapter;

import android.view.View;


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
            adapter.listener.onItemPositionClick(adapter.beans.get(position), position);
        }
    }
}
