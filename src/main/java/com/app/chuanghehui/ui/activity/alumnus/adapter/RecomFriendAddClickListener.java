/*
 * Primary-button handler for RecomFriendAdapter rows, which show that button for status 2. When a
 * listener is set, it passes the item at the captured position and that position to onAdd.
 */
package com.app.chuanghehui.ui.activity.alumnus.adapter;

import android.view.View;


class RecomFriendAddClickListener implements View.OnClickListener {
    final int position;
    final RecomFriendAdapter adapter;

    RecomFriendAddClickListener(RecomFriendAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAdd(adapter.beans.get(position), position);
        }
    }
}
