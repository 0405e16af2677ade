/*
 * Handles the buttons of the exit confirmation on the opinion post screen: "right" saves the typed
 * text as a draft, "left" discards any saved draft, and both then finish the activity reached
 * through the back listener.
 */
package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.clearSpecificSP
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.ui.view.CursorWatchEditText

class PostOpinionsDialogCallback internal constructor(private val owner: PostOpinionsBackListener) :
    ResultCallback {

    /** 处理退出确认框的按钮事件 */
    override fun onCallback(ob: Any) {
        // Any other value falls through with no action.
        when (ob as String) {
            "right" -> {
                // Persists the current etPost text under "opinion" and "opinion_cache" before
                // finishing, so the draft outlives the activity.
                owner.activity.viewModel.persistCache(
                    owner.activity.findViewById<CursorWatchEditText>(R.id.etPost).text.toString(),
                    "opinion", "opinion_cache"
                )
                owner.activity.toastCenter(getStringFromId(owner.activity, R.string.opinion_draft_saved))
                owner.activity.finish()
            }
            "left" -> {
                // Clears the same "opinion_cache" key that the save branch writes.
                owner.activity.clearSpecificSP("opinion_cache")
                owner.activity.finish()
            }
        }
    }
}
