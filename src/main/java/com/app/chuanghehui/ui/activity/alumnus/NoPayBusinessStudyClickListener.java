/*
 * Click handler on the no-pay screen that, when AppUtils allows the click, closes the current
 * activity and opens BusinessStudyActivity.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import android.content.Intent;
import android.view.View;

import com.app.chuanghehui.commom.utils.AppUtils;
import com.app.chuanghehui.ui.activity.home.controlbar.BusinessStudyActivity;

class NoPayBusinessStudyClickListener implements View.OnClickListener {
    final AlumnusNoPayActivity activity;

    NoPayBusinessStudyClickListener(AlumnusNoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When isClickAllowed returns false the tap is dropped, so neither finish nor
        // startActivity runs.
        if (!AppUtils.INSTANCE.isClickAllowed()) {
            return;
        }
        // finish() only schedules the activity to close, so startActivity afterwards still
        // launches from this context.
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity, BusinessStudyActivity.class));
    }
}
