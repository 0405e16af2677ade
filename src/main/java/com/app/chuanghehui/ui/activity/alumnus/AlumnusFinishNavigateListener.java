/*
 * Throttled click handler that finishes the held AlumnusActivity1 and then starts AlumnusActivity2
 * from it, so one screen replaces the other.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import android.content.Intent;
import android.view.View;

import com.app.chuanghehui.commom.utils.AppUtils;

class AlumnusFinishNavigateListener implements View.OnClickListener {
    final AlumnusActivity1 activity;

    AlumnusFinishNavigateListener(AlumnusActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps inside the throttle window are dropped, so the screen is not finished and
        // relaunched twice.
        if (!AppUtils.INSTANCE.isClickAllowed()) {
            return;
        }
        activity.finish();
        activity.startActivity(new Intent(activity, AlumnusActivity2.class));
    }
}
