/*
 * Opens a selection dialog with the strings held in the shared Ref.ObjectRef, passing 0, an
 * EmptyCallback and true.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper
import kotlin.jvm.internal.Ref

/** 点击弹出选择对话框 */
internal class OtherPersonalPageOptionsListener(
    private val activity: OtherPersonalPageActivity,
    private val list: Ref.ObjectRef<List<String>>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The list is read from the reference at tap time, so a list assigned to it after
        // construction is still used.
        DialogHelper.showSelectDialog(
            activity, list.element, 0, EmptyCallback(), true
        )
    }
}
