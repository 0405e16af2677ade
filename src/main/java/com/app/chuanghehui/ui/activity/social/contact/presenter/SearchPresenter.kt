/*
 * Fetches data for a linked-course picker. Keyword link search and associated tags come through
 * the activity's small API service, and recommended courses come through its main one. Each result
 * goes straight to the view.
 */
package com.app.chuanghehui.ui.activity.social.contact.presenter

import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.LinkedCourse
import com.app.chuanghehui.model.SearchResult
import com.app.chuanghehui.ui.activity.social.view.LinkedCourseView
import com.app.chuanghehui.ui.activity.social.view.PlainView

class SearchPresenter(private val mAct: BaseActivity, private val mView: LinkedCourseView) :
        PlainView {

    override fun searchLinks(key: String) {
        // The current user is identified by the mobile and id from UserController. The fixed "1"
        // and "0" arguments are passed as they stand.
        val observable = mAct.apiStoresSmall.getSearchKeyWordForLink(UserController.instance().user.mobile, "1", UserController.instance().user.id, key, "0")
        mAct.httpRequest(observable, {
            // Only search_list reaches the view, and it is null when the response is null.
            mView.showLinkedCourses(it?.search_list)
        })
    }

    override fun loadAssociates(key: String) {
        val observable = mAct.apiStoresSmall.getAssociate(key)
        mAct.httpRequest(observable, { mView.showTags(it) }, {})
    }

    override fun loadLinkedCourses() {
        val observable = mAct.apiStores.getLinkedCourses()
        mAct.httpRequest(observable, {
            mView.showRecommendedCourses(it)
        })
    }
}
