package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.ui.fragment.SchoolMateFragment
import kotlin.reflect.KMutableProperty0

/**
 * Bound reference to the activity's schoolMateFragment property.
 */
internal class MainActivityIsInitializedClosure(activity: MainActivity) :
        KMutableProperty0<SchoolMateFragment> by activity::schoolMateFragment
