/*
 * Error callback that ignores the Throwable entirely and returns null, so a failed request leaves
 * dialogs and list state untouched.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class KnowAlumnusNoopErrorCallback implements Function1<Throwable, Unit> {
    final KnowAlumnusActivity activity;

    KnowAlumnusNoopErrorCallback(KnowAlumnusActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Throwable it) {
        return null;
    }
}
