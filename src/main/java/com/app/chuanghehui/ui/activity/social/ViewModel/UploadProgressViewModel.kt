/*
 * Shares a Float progress value as LiveData that outlives configuration changes.
 */
package com.app.chuanghehui.ui.activity.social.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class UploadProgressViewModel : ViewModel() {

    val progress = MutableLiveData<Float>()
}
