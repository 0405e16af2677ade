/*
 * Sends a click on the study page to the guest-mode screen or to the downloads screen, depending
 * on UserController.isGuestMode().
 */
package com.app.chuanghehui.ui.activity.study

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.MyDownloadActivity
import org.jetbrains.anko.startActivity

class DownloadClickListener(private val fragment: StudyFragment): View.OnClickListener {
  override fun onClick(v: View?) {
    if (!AppUtils.isClickAllowed()) return
    if (UserController.isGuestMode()) {
      fragment.context?.startActivity<GuestModeActivity>()
      // The early return keeps guest users from also reaching the downloads screen.
      return
    }
    fragment.context?.startActivity<MyDownloadActivity>()
  }

}
