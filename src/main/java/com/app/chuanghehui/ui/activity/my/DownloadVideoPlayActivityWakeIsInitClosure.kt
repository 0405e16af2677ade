/*
 * A mutable property reference bound to one DownloadVideoPlayActivity: it reads and writes that
 * activity's wake lock through the static getWakeLock and setWakeLock accessors, so code holding
 * the reference can check or replace the lock.
 */
package com.app.chuanghehui.ui.activity.my

import android.os.PowerManager
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class DownloadVideoPlayActivityWakeIsInitClosure(receiver: DownloadVideoPlayActivity) : MutablePropertyReference0(receiver) {
    override fun get(): Any? = DownloadVideoPlayActivity.getWakeLock(receiver as DownloadVideoPlayActivity)

    override fun set(value: Any?) {
        // A null value passes the nullable cast, but any value that is not a WakeLock throws
        // ClassCastException.
        DownloadVideoPlayActivity.setWakeLock(receiver as DownloadVideoPlayActivity, value as PowerManager.WakeLock?)
    }

    /**
     * The name and signature reported here describe mWakeLock and its getter, not the accessors
     * that get and set call.
     */
    override val name: String get() = "mWakeLock"

    override fun getOwner(): KDeclarationContainer = DownloadVideoPlayActivity::class

    override fun getSignature(): String = "getMWakeLock()Landroid/os/PowerManager\$WakeLock;"
}
