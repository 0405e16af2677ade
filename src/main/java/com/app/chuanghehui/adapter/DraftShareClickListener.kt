/*
 * Forwards a click to the adapter's onPracticeItemClick callback with the draft data bound at
 * construction, unless AppUtils.isClickAllowed rejects the click.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.MyDraftBean

class DraftShareClickListener(
    private val adapter: MyDraftAdapter,
    private val data: MyDraftBean.Data
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) return
        adapter.onPracticeItemClick.invoke(data)
    }
}
