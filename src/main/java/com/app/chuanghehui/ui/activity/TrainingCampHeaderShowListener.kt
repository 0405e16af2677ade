/*
 * On an allowed click, shows the ic_header view and hides the mScrollView container. This undoes
 * TrainingCampHeaderHideListener, so after either runs exactly one of the two is visible.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import androidx.core.widget.NestedScrollView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class TrainingCampHeaderShowListener(private val activity: TrainingCampActivity) : View.OnClickListener{
    override fun onClick(view: View?) {
        if (AppUtils.isClickAllowed()) {
            val header = activity.findViewById<View>(R.id.ic_header)
            header.visibility = View.VISIBLE
            val layout = activity.findViewById<NestedScrollView>(R.id.mScrollView)
            layout.visibility = View.GONE
        }
    }
}
