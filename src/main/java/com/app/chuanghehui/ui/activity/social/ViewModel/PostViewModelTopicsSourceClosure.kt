/*
 * Builds a new, empty MutableLiveData for topic-list results on each call, leaving its value
 * unset.
 */
package com.app.chuanghehui.ui.activity.social.ViewModel

import androidx.lifecycle.MutableLiveData
import com.app.chuanghehui.model.TopicItem

internal object PostViewModelTopicsSourceClosure : () -> MutableLiveData<Result<ArrayList<TopicItem>>> {
    override fun invoke(): MutableLiveData<Result<ArrayList<TopicItem>>> {
        return MutableLiveData()
    }
}
