/*
 * Returns the chosen friends to the calling screen. On an allowed tap it appends the selected
 * adapter's items to the activity's contacts list and sets that list as the "contacts" extra of an
 * OK result. It then resets the shared selected count and finishes.
 */
package com.app.chuanghehui.ui.activity.social

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

/** 确定按钮点击监听 */
internal class ChooseFriendConfirmListener(private val activity: ChooseFriendActivity) :
    View.OnClickListener {

    /** 把选中的好友返回给上一页 */
    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
            val items = activity.selectedAdapter?.data
            // With a null or empty selection no result is set, but the count is still reset and
            // the activity still finishes.
            if (!items.isNullOrEmpty()) {
                activity.contacts.let {
                    it.addAll(items)
                    activity.setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(
                        "contacts", activity.contacts))
                }
            }
            ChooseFriendActivity.selectedCount = 0
            activity.finish()
        }
    }
}
