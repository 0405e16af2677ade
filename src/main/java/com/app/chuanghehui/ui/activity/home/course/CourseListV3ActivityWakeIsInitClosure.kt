/*
 * Exposes one CourseListV3Activity's mWakeLock as a bound, writable property reference that
 * callers read through get, assign through set and identify by name, owner class and getter
 * signature.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.os.PowerManager
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Reference to the activity's mWakeLock property
class CourseListV3ActivityWakeIsInitClosure(receiver: CourseListV3Activity) : MutablePropertyReference0(receiver) {
    override fun get(): Any? = (receiver as CourseListV3Activity).mWakeLock

    /**
     * The cast rejects a null or non-WakeLock value with an exception before anything is stored.
     */
    override fun set(value: Any?) {
        (receiver as CourseListV3Activity).mWakeLock = value as PowerManager.WakeLock
    }

    override val name: String
        get() = "mWakeLock"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(CourseListV3Activity::class.java)

    override fun getSignature(): String = "getMWakeLock()Landroid/os/PowerManager\$WakeLock;"
}
