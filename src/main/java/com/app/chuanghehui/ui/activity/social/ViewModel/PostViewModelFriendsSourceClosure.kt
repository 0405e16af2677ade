/*
 * Builds a new, empty MutableLiveData for content-item list results on each call; nothing is
 * emitted until a Result is set.
 */
package com.app.chuanghehui.ui.activity.social.ViewModel

import androidx.lifecycle.MutableLiveData
import com.app.chuanghehui.model.ContentItem

internal object PostViewModelFriendsSourceClosure : () -> MutableLiveData<Result<ArrayList<ContentItem>>> {
    override fun invoke(): MutableLiveData<Result<ArrayList<ContentItem>>> {
        return MutableLiveData()
    }
}
