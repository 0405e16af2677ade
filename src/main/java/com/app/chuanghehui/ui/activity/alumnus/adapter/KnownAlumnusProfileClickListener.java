/*
 * Avatar click handler for KnownAlumnusAdapter rows. When a listener is set, it looks up the item
 * at the captured position minus the 4 header slots and passes only that item to the one-argument
 * onItemClick.
 */
package com.app.chuanghehui.ui.activity.alumnus.adapter;

import android.view.View;


class KnownAlumnusProfileClickListener implements View.OnClickListener {
    final int position;
    final KnownAlumnusAdapter adapter;

    KnownAlumnusProfileClickListener(KnownAlumnusAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(adapter.items.get(position - 4));
        }
    }
}
