/*
 * Each click opens the switch dialog with the navigator's group info; ShareCallback3 gets the
 * result and reaches the activity through this listener.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper

internal class WebViewShareClickListener(internal val activity: WebViewActivity) : View.OnClickListener {
            override fun onClick(v: View?) {
                DialogHelper.showSwitchDialog(activity, WebViewActivity.navigator.getGroupInfo(), ShareCallback3(this))
            }
        }
