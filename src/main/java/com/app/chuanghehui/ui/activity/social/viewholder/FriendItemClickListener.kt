/*
 * Handles a tap on a contact row: it changes the row's selection look at once and then reports the
 * requested state through the callback. contact.choose itself is not changed here.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ContactSortBean
import com.app.chuanghehui.ui.activity.social.ChooseFriendActivity

class FriendItemClickListener(
    private val itemView: View,
    val contact: ContactSortBean,
    private val listener: ((Int, Boolean) -> Unit)?,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A tap that AppUtils.isClickAllowed rejects does nothing, with no visual change and no
        // callback.
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // This reads the state from before the tap, so true means the row is being deselected and
        // goes back to white with ic_choose_checked.
        if (contact.choose) {
            itemView.findViewById<AppCompatImageView>(R.id.ivChooseStatus).setBackgroundResource(R.drawable.ic_choose_checked)
            itemView.findViewById<RelativeLayout>(R.id.rlWholeFriendItem).setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.tencent.qcloud.ui.R.color.white
                )
            )
        } else {
            // Selection is capped by the shared ChooseFriendActivity.selectedCount: at 9 the row
            // turns selected, and at 10 or more its look stays as it is.
            if (ChooseFriendActivity.selectedCount < 10) {
                itemView.findViewById<AppCompatImageView>(R.id.ivChooseStatus).setBackgroundResource(R.drawable.ic_choose_unchecked)
                itemView.findViewById<RelativeLayout>(R.id.rlWholeFriendItem).setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.friend_item_selected
                    )
                )
            }
        }
        // The callback gets the position and the inverse of choose on every allowed tap, including
        // taps where the cap left the look unchanged.
        listener?.invoke(
            position,
            contact.choose.not()
        )
    }
}
