/*
 * Fetches the video type list through the view's activity and shows it only when the result is
 * non-null.
 */
package com.app.chuanghehui.ui.contact

class VLogTypePresenterImpl(private val view: VLogTypeView) : VLogTypePresenter {

    fun loadVLogTypes() {
        view.getBaseActivity().httpRequest(view.getBaseActivity().apiStores.getVlogVideoType(), {
            it?.let { view.showData(it) }

        })
    }
}
