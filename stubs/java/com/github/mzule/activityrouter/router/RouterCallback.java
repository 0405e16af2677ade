// Stand-in for com.github.mzule.activityrouter:activityrouter (not served): the members this app calls.
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.net.Uri;

/** Hooks around {@link Routers#open}: beforeOpen returning true stops the routing. */
public interface RouterCallback {
    void notFound(Context context, Uri uri);

    boolean beforeOpen(Context context, Uri uri);

    void afterOpen(Context context, Uri uri);

    void error(Context context, Uri uri, Throwable e);
}
