/*
 * Error callback for KnownAlumnusLoader: it dismisses the loading dialog and then calls the
 * activity's dataPresenter.finish(false), reaching the activity through the loader's activity
 * field.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import com.app.chuanghehui.commom.utils.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class KnownAlumnusLoadErrorCallback implements Function1<Throwable, Unit> {
    final KnownAlumnusLoader loader;

    KnownAlumnusLoadErrorCallback(KnownAlumnusLoader loader) {
        this.loader = loader;
    }

    @Override
    public Unit invoke(Throwable it) {
        DialogHelper.INSTANCE.dismissLoadingDialog();
        this.loader.activity.dataPresenter.finish(false);
        return null;
    }
}
