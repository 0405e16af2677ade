/*
 * Function0 that does nothing and returns null, for call sites that require a completion action
 * but need no work on completion.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class KnowAlumnusNoopAction implements Function0<Unit> {
    final KnowAlumnusActivity activity;

    KnowAlumnusNoopAction(KnowAlumnusActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        return null;
    }
}
