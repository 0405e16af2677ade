/*
 * Router callback that writes a debug log line at each routing hook and then defers to
 * SimpleRouterCallback's default handling.
 */
package com.app.chuanghehui

import android.content.Context
import android.net.Uri
import com.github.mzule.activityrouter.router.SimpleRouterCallback
import com.orhanobut.logger.Logger

class RouterLogCallback : SimpleRouterCallback() {

    override fun beforeOpen(context: Context, uri: Uri): Boolean {
        Logger.d("Router====beforeOpen==")
        // Returns the superclass result unchanged, so logging never alters the outcome.
        return super.beforeOpen(context, uri)
    }

    override fun error(context: Context, uri: Uri, e: Throwable) {
        Logger.d("Router====error==")
        // Only a fixed message is logged; the uri and exception are passed on, not printed.
        super.error(context, uri, e)
    }

    override fun notFound(context: Context, uri: Uri) {
        Logger.d("Router====notFound==")
        super.notFound(context, uri)
    }
}
