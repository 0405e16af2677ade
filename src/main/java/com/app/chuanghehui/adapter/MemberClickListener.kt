/*
 * Click handler for a GroupMemberAdapter2 row. When AppUtils allows the click, it reads the member
 * from the Ref holder at click time, casts it to all_Member and passes it with the row position to
 * onItemClick.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.NewOrderBean
import kotlin.jvm.internal.Ref

internal class MemberClickListener(
    private val owner: GroupMemberAdapter2,
    private val memberRef: Ref.ObjectRef<*>,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (AppUtils.isClickAllowed()) {
            owner.onItemClick.invoke(memberRef.element as NewOrderBean.Data.Group.all_Member, position)
        }
    }
}
