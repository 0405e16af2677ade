/*
 * Throttled click handler that closes the held AlumnusActivity1 and opens AlumnusActivity2 from it
 * in its place.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import android.content.Intent;
import android.view.View;

import com.app.chuanghehui.commom.utils.AppUtils;

class AlumnusNavigateListener implements View.OnClickListener {
    final com.app.chuanghehui.ui.activity.alumnus.AlumnusActivity1 activity;

    AlumnusNavigateListener(com.app.chuanghehui.ui.activity.alumnus.AlumnusActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.INSTANCE.isClickAllowed()) {
            return;
        }
        // finish() only marks the activity to close, so startActivity can still be called on it on
        // the next line.
        activity.finish();
        activity.startActivity(new Intent(activity, com.app.chuanghehui.ui.activity.alumnus.AlumnusActivity2.class));
    }
}
