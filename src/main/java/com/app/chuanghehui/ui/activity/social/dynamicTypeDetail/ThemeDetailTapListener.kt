/*
 * A click handler bound to one ThemeDetailBean that passes that bean to the activity's shareTheme.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import com.app.chuanghehui.model.ThemeDetailBean

class ThemeDetailTapListener(val activity: ThemeListActivity, val bean: ThemeDetailBean) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.shareTheme(bean)
    }
}
