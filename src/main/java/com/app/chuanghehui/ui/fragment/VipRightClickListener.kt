/*
 * Opens the VIP rights screen for any item click, whatever its position or id. It starts the
 * screen for a result, so the answer returns to this activity.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.FragmentActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import com.app.chuanghehui.ui.activity.my.VipRightActivity
import org.jetbrains.anko.startActivityForResult

class VipRightClickListener(private val activity: FragmentActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
        if (!AppUtils.isClickAllowed())
            return
        // Reuses VipCentreActivity.requestCode, so onActivityResult must tell results apart by
        // that code.
        activity.startActivityForResult<VipRightActivity>(VipCentreActivity.requestCode)
    }

}
