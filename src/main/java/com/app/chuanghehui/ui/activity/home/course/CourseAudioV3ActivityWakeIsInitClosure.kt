/*
 * A mutable property reference named mWakeLock, owned by CourseAudioV3Activity. Reads and writes
 * go through the activity's static getWakeLock and setWakeLock on the stored receiver, which is
 * cast to the activity on each call.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.os.PowerManager
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class CourseAudioV3ActivityWakeIsInitClosure(receiver: CourseAudioV3Activity) : MutablePropertyReference0(receiver) {
    override val name: String get() {
        return "mWakeLock"
    }

    override fun getOwner(): KDeclarationContainer {
        return CourseAudioV3Activity::class
    }

    override fun getSignature(): String {
        return "getMWakeLock()Landroid/os/PowerManager\$WakeLock;"
    }

    override fun get(): Any? {
        return CourseAudioV3Activity.getWakeLock(receiver as CourseAudioV3Activity)
    }

    /**
     * The value is cast to a nullable WakeLock: null is accepted, and any other type throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        CourseAudioV3Activity.setWakeLock(receiver as CourseAudioV3Activity, value as PowerManager.WakeLock?)
    }
}
