/*
 * Click handler for a PptAdapter row. When AppUtils allows the click and the owner is not locked,
 * it passes its fixed position to onItemClick.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class ItemClickListener2(
    private val owner: PptAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (AppUtils.isClickAllowed()) {
            if (owner.isLocked()) {
                return
            }
            owner.onItemClick.invoke(position)
        }
    }
}
