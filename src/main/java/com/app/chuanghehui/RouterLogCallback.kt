package com.app.chuanghehui

import android.content.Context
import android.net.Uri
import com.github.mzule.activityrouter.router.SimpleRouterCallback
import d.d.a.f

class RouterLogCallback : SimpleRouterCallback() {

    override fun beforeOpen(context: Context, uri: Uri): Boolean {
        f.a("Router====beforeOpen==")
        return super.beforeOpen(context, uri)
    }

    override fun error(context: Context, uri: Uri, e: Throwable) {
        f.a("Router====error==")
        super.error(context, uri, e)
    }

    override fun notFound(context: Context, uri: Uri) {
        f.a("Router====notFound==")
        super.notFound(context, uri)
    }
}
