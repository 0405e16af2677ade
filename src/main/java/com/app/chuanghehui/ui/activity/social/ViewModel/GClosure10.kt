package com.app.chuanghehui.ui.activity.social.ViewModel

import androidx.lifecycle.MutableLiveData
import com.app.chuanghehui.model.TopicItem

internal object GClosure10 : () -> MutableLiveData<Result<ArrayList<TopicItem>>> {
    override fun invoke(): MutableLiveData<Result<ArrayList<TopicItem>>> {
        return MutableLiveData()
    }
}
