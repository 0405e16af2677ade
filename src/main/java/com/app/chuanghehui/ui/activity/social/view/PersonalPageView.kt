/*
 * Display contract for a personal page, with default behaviour for errors and avatar uploads.
 */
package com.app.chuanghehui.ui.activity.social.view

import com.app.chuanghehui.event.StudyRecord
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.model.PersonalPageInfoBean
import org.greenrobot.eventbus.EventBus

interface PersonalPageView {

    fun showPersonalInfo(info: PersonalPageInfoBean)

    fun showNews(bean: NewsBean, isMore: Boolean)

    fun showLoading()

    fun hideLoading()

    /**
     * By default, an error only hides the loading indicator, so implementers override it just for
     * extra handling.
     */
    fun showError() = hideLoading()

    /** 头像已上传：通知个人主页重新拉取资料 */
    fun showAvatar() {
        EventBus.getDefault().post(StudyRecord())
    }

}
