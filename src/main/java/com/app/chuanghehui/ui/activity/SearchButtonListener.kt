/*
 * Click handler that acts on the current label of the cancel/confirm text view. "取消" closes the
 * activity, and "搜索" runs the activity's search with the edit text and "0". Any other label does
 * nothing.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.view.ClearEditText

class SearchButtonListener(activity: SearchsActivity) : View.OnClickListener {
    private val activity = activity

    override fun onClick(v: View?) {
        // A click rejected by AppUtils.isClickAllowed returns before any view lookup.
        if (!AppUtils.isClickAllowed())
            return

        val tv_Cancel_Confirm = activity.findViewById(R.id.tv_Cancel_Confirm) as TextView
        //点击“取消”或“搜索”
        when (tv_Cancel_Confirm.text) {
            "取消" -> {
                activity.finish()

            }
            "搜索" -> {
                //点击“搜索”
                val et_search = activity.findViewById(R.id.et_search) as ClearEditText
                var searchStr = et_search.text.toString()
                // The text is passed as is, even when empty.
                activity.search(searchStr, "0")
            }
        }
    }
}
