/*
 * Runs the schoolmate screen's requests through the host activity's httpRequest and feeds results
 * to a SchoolmateView. Every request reports failure through onRequestFailed and completion
 * through onRequestFinished.
 */
package com.app.chuanghehui.ui.fragment.schoolmate

import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.toastCenter

class SchoolmatePresenterImpl(
    private val mActivity: BaseActivity,
    private val view: SchoolmateView
) : SchoolmatePresenter {
    
    /**
     * Page 1 reaches the view as refresh = true, and page 2 as false. A null body skips showNews.
     */
    fun loadFollowedNews(startPage: Int) {
        mActivity.apply {
            httpRequest(
                apiStoresBusiness.getFellowedPageDynamic(startPage, 5, 5),
                {
                    if (it != null) {
                        view.showNews(it, startPage == 1)
                    }
                },
                { view.onRequestFailed() },
                { view.onRequestFinished() }
            )
        }
    }
    
    /**
     * page only sets the refresh flag and is not sent with the request.
     */
    fun loadRecommendUsers(page: Int) {
        mActivity.apply {
            httpRequest(
                apiStoresBusiness.getRecommandUserList(5),
                { if (it != null) view.showRecommendUsers(it, page == 1) },
                { view.onRequestFailed() },
                { view.onRequestFinished() }
            )
        }
    }
    
    /**
     * Type "1" shows a success toast and has the view mark user_id as followed. Any other type
     * only shows an unfollow toast.
     */
    fun updateFollow(user_id: String, type: String) {
        mActivity.apply {
            httpRequest(
                apiStores.updateFollower(user_id, type),
                { data ->
                    if (type == "1") {
                        toastCenter("关注成功")
                        view.updateFollowStatus(user_id)
                    } else {
                        toastCenter("已取消关注")
                    }
                },
                { view.onRequestFailed() },
                { view.onRequestFinished() }
            )
        }
    }
}
