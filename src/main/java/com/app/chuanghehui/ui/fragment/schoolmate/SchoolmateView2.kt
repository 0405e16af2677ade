/*
 * Callbacks the presenter uses to deliver home and news data, request errors and request
 * completion.
 */
package com.app.chuanghehui.ui.fragment.schoolmate

import com.app.chuanghehui.model.NewHomeData
import com.app.chuanghehui.model.NewsBean

interface SchoolmateView2 {

    fun showHomeData(data: NewHomeData, refresh: Boolean)

    fun showNewsData(data: NewsBean, refresh: Boolean)

    fun onRequestComplete()

    fun onRequestError()
}
