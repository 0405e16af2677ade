/*
 * Click handler that ends SimpleListActivity with RESULT_OK, returning its selectedValue to the
 * caller under the resultValue extra.
 */
package com.app.chuanghehui.ui.activity.my

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class ReturnResultClickListener(private val activity: SimpleListActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        val intent = Intent()
        intent.putExtra("resultValue", activity.selectedValue)
        // The result must be set before finish, or the caller does not receive it.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
