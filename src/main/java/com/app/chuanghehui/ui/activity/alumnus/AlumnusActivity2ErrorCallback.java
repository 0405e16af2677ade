/*
 * Error handler for AlumnusActivity2 requests: whatever the Throwable, it only dismisses the
 * shared loading dialog, so the error is neither shown nor logged here.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.commom.utils.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class AlumnusActivity2ErrorCallback implements Function1<Throwable, Unit> {
    final AlumnusActivity2 activity;

    AlumnusActivity2ErrorCallback(AlumnusActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Throwable it) {
        DialogHelper.INSTANCE.dismissLoadingDialog();
        return null;
    }
}
