/*
 * Completion action for KnownAlumnusLoader requests that dismisses the loading dialog; unlike the
 * error callback it does not call dataPresenter.finish.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.commom.utils.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class KnownAlumnusLoadDoneAction implements Function0<Unit> {
    final KnownAlumnusLoader loader;

    KnownAlumnusLoadDoneAction(KnownAlumnusLoader loader) {
        this.loader = loader;
    }

    @Override
    public Unit invoke() {
        DialogHelper.INSTANCE.dismissLoadingDialog();
        return null;
    }
}
