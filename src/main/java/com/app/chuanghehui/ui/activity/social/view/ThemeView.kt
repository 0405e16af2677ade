/*
 * Display callbacks for a theme screen that receives its detail, its news list, and an error
 * signal.
 */
package com.app.chuanghehui.ui.activity.social.view

import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.model.ThemeDetailBean

interface ThemeView {

    fun showThemeDetail(detail: ThemeDetailBean)

    fun showThemeNews(bean: NewsBean, isMore: Boolean)

    fun onError()
}
