/*
 * Exposes one CourseListV3MBAActivity's mWakeLock as a bound, writable property reference
 * identified by name, owner class and JVM getter signature.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.os.PowerManager
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Reference to the activity's mWakeLock property
class CourseListV3MBAActivityWakeIsInitClosure(receiver: CourseListV3MBAActivity) : MutablePropertyReference0(receiver) {
    override fun get(): Any? = (receiver as CourseListV3MBAActivity).mWakeLock

    /**
     * Storing a null or non-WakeLock value fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as CourseListV3MBAActivity).mWakeLock = value as PowerManager.WakeLock
    }

    override val name: String
        get() = "mWakeLock"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(CourseListV3MBAActivity::class.java)

    /**
     * JVM getter descriptor: no parameters, returning PowerManager.WakeLock.
     */
    override fun getSignature(): String = "getMWakeLock()Landroid/os/PowerManager\$WakeLock;"
}
