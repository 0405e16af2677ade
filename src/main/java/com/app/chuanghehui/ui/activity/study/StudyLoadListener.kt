/*
 * Retries a failed study-page load. Step 1 reloads the user rights, and any other step number is
 * passed to loadHistory unchanged.
 */
package com.app.chuanghehui.ui.activity.study

import com.app.chuanghehui.commom.base.RetryTask

class StudyLoadListener(private val fragment: StudyFragment): RetryTask() {
  override fun onRetry(step: Int, loginStatus: Int) {
    if (step == 1){
      fragment.presenter.loadUserRights()
    }else{
        fragment.presenter.loadHistory(step)
    }
  }

}
