/*
 * Acts only when the leader board app bar is fully expanded or fully collapsed. In those states it
 * toggles the avatar, number, divider and title, sets the app bar elevation, recolors the status
 * bar, and tells the hosting LeaderBoardActivity to update its title alpha. Any other state leaves
 * the views as they are.
 */
package com.app.chuanghehui.ui.activity.study

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.ui.activity.coordinate.AppBarStateChangeListener
import com.app.chuanghehui.ui.view.roundimage.CircleImageView
import com.githang.statusbar.StatusBarCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * Switches the leader board header views and the status bar color when the app bar expands or collapses.
 */
class LeaderBoardOffsetListener(private val fragment: LeaderBoardFragment): AppBarStateChangeListener() {
  override fun onStateChanged(appBarLayout: AppBarLayout, state: State, verticalOffset: Int) {
    // When expanded, the avatar and rank number are shown with a 6f shadow and a transparent
    // status bar. When collapsed, each change is reversed, with a white status bar and a flat bar
    // separated by the vLine divider.
    when (state) {
      AppBarStateChangeListener.State.EXPANDED -> {
        fragment.requireView().findViewById<CircleImageView>(R.id.ivAvatar).setVisible(true)
        fragment.requireView().findViewById<TextView>(R.id.tvNumber).setVisible(true)
        fragment.requireView().findViewById<AppBarLayout>(R.id.appBarBoard).elevation = 6f
        fragment.requireView().findViewById<View>(R.id.vLine).setVisible(false)
        fragment.setTitleVisible(false)
        StatusBarCompat.setStatusBarColor(fragment.requireActivity(), ContextCompat.getColor(
            fragment.requireActivity(),
            com.tencent.qcloud.ui.R.color.transparent
        ))

          (fragment.activity as LeaderBoardActivity).run {
              updateTitleAlpha()
          }
      }
      AppBarStateChangeListener.State.COLLAPSED -> {
        fragment.requireView().findViewById<CircleImageView>(R.id.ivAvatar).setVisible(false)
        fragment.requireView().findViewById<TextView>(R.id.tvNumber).setVisible(false)
        fragment.requireView().findViewById<AppBarLayout>(R.id.appBarBoard).elevation = 0f
        fragment.requireView().findViewById<View>(R.id.vLine).setVisible(true)
        fragment.setTitleVisible(true)
        StatusBarCompat.setStatusBarColor(fragment.requireActivity(), ContextCompat.getColor(
            fragment.requireActivity(),
            com.tencent.qcloud.ui.R.color.white
        ))
          (fragment.activity as LeaderBoardActivity).run {
              // Passing true marks the collapsed case, while the expanded branch calls
              // updateTitleAlpha() with no argument.
              updateTitleAlpha(true)
          }
      }
      else -> {
      }
    }
  }

}
