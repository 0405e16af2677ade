/*
 * Routes a login result: true triggers the share click, and false hides the share entry.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.base.callback.ResultCallback

class HeraldLoginCallback(private val activity: CourseListV3HeraldActivity): ResultCallback {
  
  override fun onCallback(ob: Any) {
    if (ob as Boolean) activity.callShareClick() else activity.callHideShare()

  }
}
