/*
 * Gives Kotlin reflection a bound, mutable property reference on one PlanLessonFragment, so the
 * property can be read, written and described through the reference. get and set go straight to
 * the fragment's courseData, and name, owner and signature report the property as mList of
 * PlanLessonFragment.
 */
package com.app.chuanghehui.ui.fragment

import com.app.chuanghehui.model.PlanClassLessonV1Bean
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to mList, used for its lateinit initialization check
internal class PlanClassLessonListFragmentIsListInitializedClosure(receiver: PlanLessonFragment) :
    MutablePropertyReference0(receiver) {
    override fun get(): Any? {
        return (receiver as PlanLessonFragment).courseData
    }

    override val name: String
        get() = "mList"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PlanLessonFragment::class.java)
    }

    /**
     * This is the JVM getter descriptor: it takes no arguments and returns
     * PlanClassLessonV1Bean.CourseData.
     */
    override fun getSignature(): String {
        return "getMList()Lcom/app/chuanghehui/model/PlanClassLessonV1Bean\$CourseData;"
    }

    /**
     * The cast throws when value is null or is not a CourseData.
     */
    override fun set(value: Any?) {
        (receiver as PlanLessonFragment).courseData = value as PlanClassLessonV1Bean.CourseData
    }
}
