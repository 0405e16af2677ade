// Stand-in for com.github.mzule.activityrouter:activityrouter (not served): the members this app calls.
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.net.Uri;

/** A {@link RouterCallback} that lets every route through and does nothing on the other events. */
public abstract class SimpleRouterCallback implements RouterCallback {
    @Override
    public void notFound(Context context, Uri uri) {
    }

    @Override
    public boolean beforeOpen(Context context, Uri uri) {
        return false;
    }

    @Override
    public void afterOpen(Context context, Uri uri) {
    }

    @Override
    public void error(Context context, Uri uri, Throwable e) {
    }
}
