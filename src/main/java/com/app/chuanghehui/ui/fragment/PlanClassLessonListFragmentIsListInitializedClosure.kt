package com.app.chuanghehui.ui.fragment

import com.app.chuanghehui.model.PlanClassLessonV1Bean
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to mList, used for its lateinit initialization check
internal class PlanClassLessonListFragmentIsListInitializedClosure(receiver: PlanLessonFragment) :
    MutablePropertyReference0(receiver) {
    override fun get(): Any? {
        return (receiver as PlanLessonFragment).mList
    }

    override fun getName(): String {
        return "mList"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PlanLessonFragment::class.java)
    }

    override fun getSignature(): String {
        return "getMList()Lcom/app/chuanghehui/model/PlanClassLessonV1Bean\$CourseData;"
    }

    override fun set(value: Any?) {
        (receiver as PlanLessonFragment).mList = value as PlanClassLessonV1Bean.CourseData
    }
}
