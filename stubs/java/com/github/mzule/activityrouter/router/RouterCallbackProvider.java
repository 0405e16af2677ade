// Stand-in for com.github.mzule.activityrouter:activityrouter (not served): the members this app calls.
package com.github.mzule.activityrouter.router;

/** Implemented by the Application to give {@link Routers} its callback. */
public interface RouterCallbackProvider {
    RouterCallback provideRouterCallback();
}
