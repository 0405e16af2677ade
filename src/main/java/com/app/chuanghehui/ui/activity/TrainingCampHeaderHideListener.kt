/*
 * On an allowed click, hides the ic_header view and shows the mScrollView container.
 * TrainingCampHeaderShowListener does the reverse, so after either runs exactly one of the two is
 * visible.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import androidx.core.widget.NestedScrollView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class TrainingCampHeaderHideListener(private val activity: TrainingCampActivity) : View.OnClickListener{
    override fun onClick(view: View?) {
        if (AppUtils.isClickAllowed()) {
            val header = activity.findViewById<View>(R.id.ic_header)
            header.visibility = View.GONE
            val layout = activity.findViewById<NestedScrollView>(R.id.mScrollView)
            layout.visibility = View.VISIBLE
        }
    }
}
