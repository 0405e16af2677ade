/*
 * Exposes one CourseListV3HeraldActivity's mWakeLock as a bound, writable property reference; get
 * and set both reach the field by casting the stored receiver to that activity type.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.os.PowerManager
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Reference to the activity's mWakeLock property
class CourseListV3HeraldActivityWakeIsInitClosure(receiver: CourseListV3HeraldActivity) : MutablePropertyReference0(receiver) {
    override fun get(): Any? = (receiver as CourseListV3HeraldActivity).mWakeLock

    /**
     * A null or non-WakeLock value fails the cast and throws before the field is touched.
     */
    override fun set(value: Any?) {
        (receiver as CourseListV3HeraldActivity).mWakeLock = value as PowerManager.WakeLock
    }

    override val name: String
        get() = "mWakeLock"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(CourseListV3HeraldActivity::class.java)

    override fun getSignature(): String = "getMWakeLock()Landroid/os/PowerManager\$WakeLock;"
}
