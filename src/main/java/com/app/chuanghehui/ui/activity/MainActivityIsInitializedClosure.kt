package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.ui.fragment.MessageTabFragment
import kotlin.reflect.KMutableProperty0

/**
 * Bound reference to the activity's schoolMateFragment property.
 */
internal class MainActivityIsInitializedClosure(activity: MainActivity) :
        KMutableProperty0<MessageTabFragment> by activity::schoolMateFragment
