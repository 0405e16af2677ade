/*
 * Click handler for adding images: after the click throttle check, it opens the component's image
 * selector when atEnabled is true, and otherwise shows a centered limit toast on the given
 * activity.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.toastCenter

class ImageLimitClickListener(private val component: PostBottomComponent,private val activity: BaseActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(!AppUtils.isClickAllowed()){
            return
        }

        if (component.atEnabled) {
            component.openImageSelector()
        } else {
            toastCenter(activity,"最多只能选择九张哦～")
        }
    }
}
