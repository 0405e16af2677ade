/*
 * Failure callback that swallows the Throwable: it does nothing and returns null, so a failed
 * request leaves the screen unchanged.
 */
package com.app.chuanghehui.ui.activity.alumnus;

class IgnoreErrorCallback implements kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {

    final KnowAlumnusActivity activity;

    IgnoreErrorCallback(KnowAlumnusActivity activityHandle) {
        activity = activityHandle;
    }

    @Override
    public kotlin.Unit invoke(Throwable throwable) {
        return null;
    }

}
