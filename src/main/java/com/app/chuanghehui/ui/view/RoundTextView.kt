/*
 * AppCompatTextView with the same circle and square behaviour as RoundRelativeLayout, driven by a
 * RoundCornerDelegate that is given the view's attrs.
 */
package com.app.chuanghehui.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.max

open class RoundTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    val delegate: RoundCornerDelegate = RoundCornerDelegate(this, context, attrs)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (delegate.isCircleEnabled) {
            // Half the height makes the short ends fully round, so a 48-pixel-high view gets a
            // radius of 24.
            delegate.setCornerRadius(height / 2)
        } else {
            delegate.clearCornerRadius()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Checks the previous layout size before measuring. A 120x80 view is measured at exactly
        // 120x120, while a view not yet laid out keeps the parent's specs.
        if (delegate.isSquareEnabled && (width > 0 && height > 0)) {
            val spec = makeMeasureSpec(max(width, height), EXACTLY)
            super.onMeasure(spec, spec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
