/*
 * Receives a share post and toggles a loading indicator around the request.
 */
package com.app.chuanghehui.ui.contact

import com.app.chuanghehui.model.SharePostBean

interface SharePostView {
    fun showSharePost(sharePostBean: SharePostBean)
    fun showLoading()
    fun hideLoading()
}
