/*
 * Click handler that finishes its ExerciseDetailActivity, whichever view was clicked.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View

internal class ExerciseCloseClickListener(private val activity: ExerciseDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
