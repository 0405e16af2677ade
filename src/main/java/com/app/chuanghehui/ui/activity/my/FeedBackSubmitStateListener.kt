/*
 * Keeps the feedback screen's submit button in step with the form each time the picture adapter
 * reports a busy state. The button is enabled only when the summary has non-blank text or a
 * picture exists and nothing is busy, and its background follows that state.
 */
package com.app.chuanghehui.ui.activity.my

import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.FeedBackPicAdapter
import com.app.chuanghehui.commom.utils.AppUtils

class FeedBackSubmitStateListener : FeedBackPicAdapter.OnResStateListener {
    var activity: FeedBackActivity? = null

    constructor(activity: FeedBackActivity) : super() {
        this.activity = activity
    }

    override fun onResState(busy: Boolean) {
        if (!AppUtils.isClickAllowed) return
        val pictures = (activity!!.findViewById<RecyclerView>(R.id.fb_Rv).adapter as? FeedBackPicAdapter)?.datas.orEmpty()
        // Example: a blank summary with two pictures and busy false enables the button, while busy
        // true disables it whatever the content.
        activity!!.findViewById<Button>(R.id.fb_Submit).isEnabled = (!activity!!.findViewById<EditText>(R.id.fbEt_summary).text.toString().trim().isEmpty() || pictures.isNotEmpty()) && (!busy)
        if (activity!!.findViewById<Button>(R.id.fb_Submit).isEnabled) activity!!.findViewById<Button>(R.id.fb_Submit).setBackgroundResource(R.drawable.shape_btn_bg)
        else activity!!.findViewById<Button>(R.id.fb_Submit).setBackgroundResource(R.drawable.shape_btn_grey)
    }
}
