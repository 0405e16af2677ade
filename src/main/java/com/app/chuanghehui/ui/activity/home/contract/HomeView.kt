/*
 * Declares how a home screen shows business-school data, loading state and errors.
 */
package com.app.chuanghehui.ui.activity.home.contract

import com.app.chuanghehui.model.BusinessSchoolBean

interface HomeView {

    fun showBusinessSchool(it:BusinessSchoolBean?)

    fun showLoading()

    fun hideLoading()

    fun showError()
}
