/*
 * Handles a tap on the calendar guide by hiding the guide image, storing false under
 * "show_ca_guide" in the "device_cache" preferences, and then opening the calendar.
 */
package com.app.chuanghehui.ui.activity.study

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.saveSpecificSPKey
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.ui.activity.CalendarActivity
import org.jetbrains.anko.startActivity

class GuideClickListener(private val fragment: StudyFragment): View.OnClickListener {
  override fun onClick(v: View?) {
    if (!AppUtils.isClickAllowed()) return
    fragment.requireView().findViewById<AppCompatImageView>(R.id.ivGuide).setVisible(false)
    // If the fragment's context is null, this save and the launch below are both skipped, but the
    // guide stays hidden.
    fragment.context?.saveSpecificSPKey("show_ca_guide", false, "device_cache")
    fragment.context?.startActivity<CalendarActivity>()
  }

}
