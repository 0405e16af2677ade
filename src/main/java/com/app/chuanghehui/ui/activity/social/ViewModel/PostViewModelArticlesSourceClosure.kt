/*
 * Builds a new, empty MutableLiveData for article-list results on each call, with no initial value
 * set.
 */
package com.app.chuanghehui.ui.activity.social.ViewModel

import androidx.lifecycle.MutableLiveData
import com.app.chuanghehui.model.ArticleItem

internal object PostViewModelArticlesSourceClosure : () -> MutableLiveData<Result<List<ArticleItem>>> {
    override fun invoke(): MutableLiveData<Result<List<ArticleItem>>> {
        return MutableLiveData()
    }
}
