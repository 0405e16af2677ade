/*
 * Toggles a category panel on each click and rotates an arrow to match. The shared expanded flag
 * decides whether to show or hide the panel. The angle refs are set first, and then the animator
 * reads them. The refs come from the caller, so their values carry over from one click to the
 * next.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.app.chuanghehui.R
import kotlin.jvm.internal.Ref

class ArrowRotateClickListener(val activity:BusinessPublicCourseActivity,
                               val expanded:Ref.BooleanRef,
                               val fromAngle:Ref.FloatRef,
                               val toAngle:Ref.FloatRef):View.OnClickListener {
    override fun onClick(view: View?) {
        if(!expanded.element){
            expanded.element=true
            fromAngle.element=0f
            toAngle.element=180f
            activity.showCategories()
        }else{
            expanded.element=false
            fromAngle.element=180f
            toAngle.element=0f
            activity.hideCategories()
        }

        // Each click starts a new 350 ms linear turn of animaArrow: 0 to 180 degrees when opening
        // and 180 to 0 when closing.
        ObjectAnimator.ofFloat(activity.findViewById<TextView>(R.id.animaArrow)
                , "rotation", fromAngle.element, toAngle.element).apply {
            duration = 350
            interpolator=LinearInterpolator()
            repeatMode=ValueAnimator.REVERSE
            start()
        }
    }

}
