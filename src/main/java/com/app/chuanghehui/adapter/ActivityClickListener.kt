/*
 * Handles a tap on an activity item: guests are sent to GuestModeActivity, while other users get
 * the adapter's offline sign-up callback or a centered toast. It relies on the adapter for the
 * server time, the context and the onSignUpOffLineClick callback.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.ActivityTypeBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class ActivityClickListener(
  private val adapter: ActivityAdapter,
  private val info: ActivityTypeBean.ActivityInfo
): View.OnClickListener{
  override fun onClick(p0: View?) {
    if(!UserController.isGuest()){
      // Only types "1" and "3" are handled, so taps on any other type do nothing for non-guests.
      when(info.type){
        "1","3"->{
          val now=adapter.getServerTime()
          // A null sign-up end time is passed as an empty string, so getSignInStatus never
          // receives null for it.
          val endTime=if(!info.sign_up_end_time.isNullOrEmpty()) info.sign_up_end_time else ""
          val startTime=info.start_time
          val endOfActivityTime=info.end_time
          val status= AppUtils.getSignInStatus(now, endTime, startTime, endOfActivityTime)
          // Only status 0 leads anywhere, and any other status ends the click silently.
          when(status){
            0->{
              // Values "0" and "-1" both invoke sign-up, and unlisted values, null included, do
              // nothing.
              when (info.pc_user_activity_offline_status) {
                "0", "-1" -> {
                  adapter.onSignUpOffLineClick.invoke(info)
                }
                "2" -> {
                  adapter.context.toastCenter(getStringFromId(adapter.context,R.string.aready_sign_in))
                }
                "3" -> {
                  adapter.context.toastCenter(getStringFromId(adapter.context,R.string.activity_toast_over))
                }
                "4" -> {
                  adapter.context.toastCenter(getStringFromId(adapter.context,R.string.not_alloed_sign))
                }
              }
            }
          }
        }
      }
    }else adapter.context.startActivity<GuestModeActivity>()
  }

}
