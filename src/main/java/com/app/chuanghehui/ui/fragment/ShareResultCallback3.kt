/*
 * Reacts to the group VIP dialog result: for "share" it closes the live group dialog and requests
 * the group union id, and any other result is ignored.
 */
package com.app.chuanghehui.ui.fragment

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

class ShareResultCallback3 internal constructor(internal val fragment: WxGroupBuyFragment) : ResultCallback {

    override fun onCallback(ob: Any) {
        if ("share" == ob) {
            DialogHelper.dismissLiveGroupDialog()
            // A non-null result shares the group straight away, a null one calls startWxAuthorize
            // first, and errors go to the shared error closure.
            fragment.httpRequest(fragment.api.getGroupUnionId(), {
                if (it != null) {
                    fragment.shareGroup()
                } else {
                    fragment.startWxAuthorize()
                }
            }, TongCardFragmentOnGroupPublicPayEventOnCallbackClosure1x1x2)
        }
    }

}
