/*
 * RetryTask that fetches one page of known alumni for the activity's current region and city
 * values, wiring list, error and completion callbacks that each hold this loader.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.commom.base.BaseActivity;
import com.app.chuanghehui.commom.base.RetryTask;

class KnownAlumnusLoader extends RetryTask {
    final KnowAlumnusActivity activity;

    KnownAlumnusLoader(KnowAlumnusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry(int page, int pageSize) {
        BaseActivity baseActivity = this.activity;
        // A fixed page size of 20 is sent whatever pageSize holds, with an empty string as the
        // third argument.
        baseActivity.httpRequest(baseActivity.getApiStoresBusiness().getKnownAlumnusData(page, 20, "", this.activity.regionValue, this.activity.cityValue), new KnownAlumnusListCallback(this), new KnownAlumnusLoadErrorCallback(this), new KnownAlumnusLoadDoneAction(this), false);
    }
}
