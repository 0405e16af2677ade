/*
 * Switches the guide image and the host activity's status bar color as a StudyFragment's app bar
 * fully expands or collapses, keeping the chosen color in the fragment.
 */
package com.app.chuanghehui.ui.activity.study

import androidx.appcompat.widget.AppCompatImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.getSpecifiedSpBoolValue
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.coordinate.AppBarStateChangeListener
import com.google.android.material.appbar.AppBarLayout

class StudyAppBarListener(private val fragment: StudyFragment): AppBarStateChangeListener() {
  override fun onStateChanged(appBarLayout: AppBarLayout, state: State, verticalOffset: Int) {
    // Bails out when detached or not user-visible, so a hidden page never recolors the status bar.
    if (fragment.activity == null || !fragment.userVisibleHint) return
    when (state) {
      AppBarStateChangeListener.State.EXPANDED -> {
        // Expanded: the show_ca_guide flag decides visibility, falling back to true without a
        // context.
        fragment.requireView().findViewById<AppCompatImageView>(R.id.ivGuide).setVisible(fragment.context?.getSpecifiedSpBoolValue("show_ca_guide", "device_cache") ?: true)
        // color resource used for the status bar while the app bar is expanded
        fragment.statusBarColor = R.color.study_status_bar
        (fragment.activity as? MainActivity)?.setStatusBarColor(fragment.statusBarColor)
      }

      // Collapsed hides the guide; any other state changes nothing.
      AppBarStateChangeListener.State.COLLAPSED -> {
        fragment.requireView().findViewById<AppCompatImageView>(R.id.ivGuide).setVisible(false)
        // Stored even when the host isn't MainActivity; only then is it applied.
        fragment.statusBarColor = com.tencent.qcloud.ui.R.color.white
        (fragment.activity as? MainActivity)?.setStatusBarColor(fragment.statusBarColor)
      }
      else -> {
      }
    }
  }

}
