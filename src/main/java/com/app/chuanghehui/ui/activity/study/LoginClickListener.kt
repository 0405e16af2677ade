/*
 * On click, guest users go to the guest-mode screen, and other users get openCapture(10001)
 * launched from the fragment's activity.
 */
package com.app.chuanghehui.ui.activity.study

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.openCapture
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class LoginClickListener(private val fragment: StudyFragment): View.OnClickListener {
  override fun onClick(v: View?) {
    if (!AppUtils.isClickAllowed()) return
    if (UserController.isGuestMode()) {
      fragment.context?.startActivity<GuestModeActivity>()
    }else{
      // Nothing happens when the fragment is detached, because activity is then null.
      fragment.activity?.openCapture(10001)
    }
  }

}
