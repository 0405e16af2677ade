package com.app.chuanghehui.ui.activity

import android.view.View

/**
 * A click listener that ignores the clicked view and calls finish on the TrainingCampActivity it
 * holds.
 */
internal class CloseClickListener(private val activity: TrainingCampActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.finish()
    }
}
