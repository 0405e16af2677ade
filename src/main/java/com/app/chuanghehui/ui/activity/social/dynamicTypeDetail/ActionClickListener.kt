/*
 * Click handler that passes its fixed view point to the activity's shareViewPoint on every tap,
 * whichever view fired.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import com.app.chuanghehui.model.ViewPointDetailBean

internal class ActionClickListener(
    private val activity: ExerciseDetailActivity,
    private val viewPoint: ViewPointDetailBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.shareViewPoint(viewPoint)
    }
}
