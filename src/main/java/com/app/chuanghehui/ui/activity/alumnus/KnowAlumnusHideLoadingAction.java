/*
 * No-argument completion action for KnowAlumnusActivity requests that dismisses the shared loading
 * dialog; the activity reference is stored but never read.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.commom.utils.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class KnowAlumnusHideLoadingAction implements Function0<Unit> {
    final KnowAlumnusActivity activity;

    KnowAlumnusHideLoadingAction(KnowAlumnusActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        DialogHelper.INSTANCE.dismissLoadingDialog();
        return null;
    }
}
