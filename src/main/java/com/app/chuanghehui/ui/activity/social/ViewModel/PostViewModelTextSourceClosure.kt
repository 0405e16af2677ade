/*
 * Builds a new, empty MutableLiveData holding a String Result on each call.
 */
package com.app.chuanghehui.ui.activity.social.ViewModel

import androidx.lifecycle.MutableLiveData

internal object PostViewModelTextSourceClosure : () -> MutableLiveData<Result<String>> {
    override fun invoke(): MutableLiveData<Result<String>> {
        return MutableLiveData()
    }
}
