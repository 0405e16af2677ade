/*
 * Error handler for KnowAlumnusActivity requests: it ignores the Throwable and only dismisses the
 * loading dialog, so no retry or message follows from here.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.commom.utils.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class KnowAlumnusErrorCallback implements Function1<Throwable, Unit> {
    final KnowAlumnusActivity activity;

    KnowAlumnusErrorCallback(KnowAlumnusActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Throwable it) {
        DialogHelper.INSTANCE.dismissLoadingDialog();
        return null;
    }
}
