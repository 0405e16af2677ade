/*
 * Click listener that opens StateListActivity for a result, using
 * KnowAlumnusActivity.REQUEST_CODE_SELECT_CITY so that the activity's result handling can tell
 * this reply apart from other requests.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import android.content.Intent;
import android.view.View;

import com.app.chuanghehui.ui.activity.my.StateListActivity;

class StateListLauncherAltClickListener implements View.OnClickListener {

    final KnowAlumnusActivity activity;

    StateListLauncherAltClickListener(KnowAlumnusActivity activityHandle) {
        activity = activityHandle;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, StateListActivity.class);
        activity.startActivityForResult(intent, KnowAlumnusActivity.REQUEST_CODE_SELECT_CITY);
    }

}
