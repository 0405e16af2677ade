/*
 * Loads video items for a type through the view's activity and passes them back to VLogListView.
 */
package com.app.chuanghehui.ui.contact

class VLogListPresenterImpl(private val view: VLogListView) : VLogListPresenter {
    fun loadVLogs(typeId: String, source: Int) {
        view.getBaseActivity().httpRequest(view.getBaseActivity().apiStores.getVLogData(typeId, "", source, 10), {
            it?.let {
                // Passes refresh as true only when source is 1. A null result shows nothing, and
                // hideLoading comes only from the third callback.
                view.showVideo(it, source == 1)
            }
        }, {
            view.showError()
        }, { view.hideLoading() })
    }

}
