package com.app.chuanghehui.ui.activity.social.view

import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.model.PersonalPageInfoBean

interface PersonalPageView {

    fun showPersonalInfo(info: PersonalPageInfoBean)

    fun showNews(bean: NewsBean, isMore: Boolean)

    fun showLoading()

    fun hideLoading()

}
