/*
 * Builds a new, empty MutableLiveData for a list of image path strings on each call.
 */
package com.app.chuanghehui.ui.activity.social.ViewModel

import androidx.lifecycle.MutableLiveData

internal object PostViewModelImagesSourceClosure : () -> MutableLiveData<Result<ArrayList<String>>> {
    override fun invoke(): MutableLiveData<Result<ArrayList<String>>> {
        return MutableLiveData()
    }
}
