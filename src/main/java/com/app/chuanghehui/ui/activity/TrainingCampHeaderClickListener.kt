/*
 * On an allowed tap, shows the ic_header view and hides the training camp's scroll view, swapping
 * the main content for the header view.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import androidx.core.widget.NestedScrollView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class TrainingCampHeaderClickListener(private val activity: TrainingCampActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        activity.findViewById<View>(R.id.ic_header).visibility = View.VISIBLE
        (activity.findViewById<View>(R.id.mScrollView) as NestedScrollView).visibility = View.GONE
    }
}
