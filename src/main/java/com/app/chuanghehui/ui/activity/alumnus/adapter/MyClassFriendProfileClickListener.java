/*
 * Row click handler for MyClassFriendAdapter. When a listener is set, it reads the item at the
 * captured position from beans and passes only the item to onItemClick.
 */
package com.app.chuanghehui.ui.activity.alumnus.adapter;

import android.view.View;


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
            adapter.listener.onItemClick(adapter.beans.get(position));
        }
    }
}
