/*
 * Completion action for AlumnusActivity2 requests that takes no argument and dismisses the shared
 * loading dialog through DialogHelper; the stored activity is never read.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.commom.utils.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class AlumnusActivity2HideLoading implements Function0<Unit> {
    final AlumnusActivity2 activity;

    AlumnusActivity2HideLoading(AlumnusActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        DialogHelper.INSTANCE.dismissLoadingDialog();
        return null;
    }
}
