/*
 * Click listener that only calls the course list activity's runExitPage.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View

class CourseListRetryClickListener(private val activity: CourseListV3Activity): View.OnClickListener {

  override fun onClick(v: View?) {
    activity.runExitPage()
  }
}
