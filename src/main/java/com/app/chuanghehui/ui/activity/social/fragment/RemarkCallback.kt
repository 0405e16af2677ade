/*
 * Acts on the choice made in a per-user action dialog: "1" opens remark editing, "2" opens friend
 * verification, "3" toggles following. Each of these branches then dismisses the QR dialog, and
 * any other choice does nothing.
 */
package com.app.chuanghehui.ui.activity.social.fragment

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.FollowFansBean
import com.app.chuanghehui.social.im.ui.activity.FriendVerifyActivity
import com.app.chuanghehui.ui.activity.social.EditRemarkActivity
import kotlinx.android.synthetic.main.fragment_follow_fans.*
import org.jetbrains.anko.startActivity

class RemarkCallback(val fragment: FollowFansFragment, val bean: FollowFansBean.ListBean):ResultCallback2 {
  override fun onCallback(ob: Any, obj: Any) {
    when (ob) {
      "1" -> {
        // With no remark set yet, the nickname is passed as the starting remark.
        if (bean.remark.isNullOrEmpty()) {
          fragment.requireActivity().startActivity<EditRemarkActivity>("user_id" to bean.user_id.toString(), "remark" to bean.nickname)
        } else {
          fragment.requireActivity().startActivity<EditRemarkActivity>("user_id" to bean.user_id.toString(), "remark" to bean.remark)
        }
        DialogHelper.dismissQrDialog()
      }
      "2" -> {
        fragment.requireActivity().startActivity<FriendVerifyActivity>("identify" to bean.user_id.toString())
        DialogHelper.dismissQrDialog()
      }
      "3" -> {
        // The spinner starts before the request, and obj carries the tapped label. A label other
        // than the two below sends no request, but the spinner stays on.
        fragment.mSrflayout.isRefreshing = true
        when (obj.toString()) {
          "取消关注" -> {
            // The unfollow label sends "2" and the follow label sends "1", each with the target
            // user, the fragment's userId and type.
            fragment.presenter?.updateFollow(bean.user_id.toString(), fragment.userId, "2",fragment.type)
          }
          "关注" -> {
            fragment.presenter?.updateFollow(bean.user_id.toString(), fragment.userId, "1",fragment.type)
          }
        }
        DialogHelper.dismissQrDialog()
      }
    }
  }
}
