/*
 * RelativeLayout that hands corner rounding to a RoundCornerDelegate and can force a circle shape
 * or a square size. After each layout it sets the radius to half the height when circle mode is
 * on, and otherwise clears it. Measuring can enlarge the view to a square.
 */
package com.app.chuanghehui.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.RelativeLayout
import kotlin.math.max

class RoundRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    val delegate: RoundCornerDelegate = RoundCornerDelegate(this, context, attrs)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (delegate.isCircleEnabled) {
            delegate.setCornerRadius(height / 2)
        } else {
            delegate.clearCornerRadius()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // width and height come from the last layout, so squaring applies only once the view has
        // been laid out with a non-zero size.
        if (delegate.isSquareEnabled && (width > 0 && height > 0)) {
            // Uses the larger side for both dimensions, so a 120x80 view is remeasured at exactly
            // 120x120.
            val spec = makeMeasureSpec(max(width, height), EXACTLY)
            super.onMeasure(spec, spec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
