/*
 * Secondary-button handler for RecomFriendAdapter rows. When a listener is set, it passes the item
 * at the captured position and that position to onAccept.
 */
package com.app.chuanghehui.ui.activity.alumnus.adapter;

import android.view.View;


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
            adapter.listener.onAccept(adapter.beans.get(position), position);
        }
    }
}
