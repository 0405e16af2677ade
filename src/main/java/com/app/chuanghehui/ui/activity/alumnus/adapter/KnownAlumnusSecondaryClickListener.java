/*
 * Add-button click handler for KnownAlumnusAdapter rows. When a listener is set, it subtracts the
 * 4 header slots from the captured position, e.g. 4 becomes 0, and passes that item and index to
 * onItemActionClick.
 */
package com.app.chuanghehui.ui.activity.alumnus.adapter;

import android.view.View;


class KnownAlumnusSecondaryClickListener implements View.OnClickListener {
    final int position;
    final KnownAlumnusAdapter adapter;

    KnownAlumnusSecondaryClickListener(KnownAlumnusAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemActionClick(adapter.items.get(position - 4), position - 4);
        }
    }
}
