package com.app.chuanghehui.ui.view

import android.animation.TimeInterpolator

/**
 * Linear interpolator: returns the elapsed fraction unchanged, so progress tracks time exactly.
 */
internal object IdentityInterpolator : TimeInterpolator {
    override fun getInterpolation(p0: Float): Float = p0
}
