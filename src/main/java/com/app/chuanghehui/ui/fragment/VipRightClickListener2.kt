/*
 * Opens VipRightActivity for a result with VipCentreActivity.requestCode when any list item is
 * clicked; position and id are ignored. The call is made only when AppUtils.isClickAllowed returns
 * true and the fragment is attached to an activity.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import android.widget.AdapterView
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import com.app.chuanghehui.ui.activity.my.VipRightActivity
import org.jetbrains.anko.startActivityForResult

class VipRightClickListener2(val owner: WxGroupBuyFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (AppUtils.isClickAllowed()) {
            val activity = owner.getActivity()
            activity?.let {
                activity.startActivityForResult<VipRightActivity>(VipCentreActivity.requestCode)
            }
        }
    }
}
