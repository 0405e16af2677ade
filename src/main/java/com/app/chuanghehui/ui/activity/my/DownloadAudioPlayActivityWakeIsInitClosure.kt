/*
 * Bound reference to the mWakeLock property of one DownloadAudioPlayActivity, reading and writing
 * it through get and set. name, owner and signature describe that property to Kotlin reflection.
 * set casts its argument, so any value that is not a WakeLock throws ClassCastException.
 */
package com.app.chuanghehui.ui.activity.my

import android.os.PowerManager
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal  class DownloadAudioPlayActivityWakeIsInitClosure(receiver: DownloadAudioPlayActivity): MutablePropertyReference0(receiver){
    override fun get(): Any? {
        return (receiver as DownloadAudioPlayActivity).mWakeLock
    }

    override fun set(value: Any?) {
        (receiver as DownloadAudioPlayActivity).mWakeLock = value as PowerManager.WakeLock
    }

    override val name: String
        get() = "mWakeLock"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(
            DownloadAudioPlayActivity::class.java)
    }

    override fun getSignature(): String {
        return "getMWakeLock()Landroid/os/PowerManager\$WakeLock;"
    }
}
