/*
 * Marks a known-alumni row as followed once a follow request returns: it closes the loading dialog
 * and, for a real row index, sets that item's status to 2 and refreshes the adapter.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.commom.utils.DialogHelper;
import com.app.chuanghehui.model.FollowResultBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class FollowKnownAlumnusCallback implements Function1<FollowResultBean, Unit> {
    final KnowAlumnusActivity activity;
    final int position;

    FollowKnownAlumnusCallback(KnowAlumnusActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public Unit invoke(FollowResultBean it) {
        DialogHelper.INSTANCE.dismissLoadingDialog();
        // -1 stands for no list row, so only the dialog is closed.
        if (this.position == -1) {
            return null;
        }
        if (this.activity.knownAdapter.getItems() == null || this.activity.knownAdapter.getItems().get(this.position) == null) {
            return null;
        }
        this.activity.knownAdapter.getItems().get(this.position).setStatus(2);
        // The whole list is redrawn, not just the changed row.
        this.activity.knownAdapter.notifyDataSetChanged();
        return null;
    }
}
