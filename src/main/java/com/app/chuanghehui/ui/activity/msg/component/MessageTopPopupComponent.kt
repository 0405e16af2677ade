/*
 * Builds a 140dp-wide popup menu from the pop_message_top layout with four rows, each a label and
 * an icon, and reports which row was tapped. The constructor inflates the layout, sets size and
 * touch behaviour, fills the rows for the given mode and registers this object as the click
 * handler for all four rows. On a tap, onClick maps the row to a MENUITEM and its label, passes
 * both to the listener if one is set, then dismisses the popup. Both known modes fill the rows
 * with the same labels and icons.
 */
package com.app.chuanghehui.ui.activity.msg.component

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class MessageTopPopupComponent(private val activity: Activity, mode: Int) : PopupWindow(activity),
    View.OnClickListener {
    /**
     * Row labels in row order; onClick reads indexes 0 to 3, so the array needs four entries
     * whenever a row can be tapped.
     */
    private var items: Array<String> = arrayOf()
    /**
     * Replaced in init by the inflated layout; every row, label and icon lookup goes through this
     * view.
     */
    private var popView: View = View(activity)
    /**
     * Stays null until setOnItemClickListener is called; taps still dismiss the popup without it.
     */
    private var itemClickListener: OnItemClickListener? = null

    /**
     * ITEM1 to ITEM4 match rows ly_item1 to ly_item4 in that order.
     */
    enum class MENUITEM {
        ITEM1, ITEM2, ITEM3, ITEM4
    }

    companion object {
        private val modeNotice = 0
        private val modeSocial = 1
        fun getModeNotice(): Int {
            return modeNotice
        }
    }

    init {
        val inflate = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val inflater = inflate as LayoutInflater
        // Inflated with no parent, so the layout's root size is not applied; width and height are
        // set explicitly below.
        popView = inflater.inflate(R.layout.pop_message_top, null)
        contentView = popView
        if (mode == modeNotice) {
            width = AppUtils.dp2px(activity, 140f)
        } else {
            width = AppUtils.dp2px(activity, 140f)
        }

        // Height follows the content, so the popup grows with the visible rows.
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable plus outside-touchable with a transparent background lets a touch outside the
        // window dismiss it.
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
        when (mode) {
            modeNotice -> {
                // Index i goes to tv(i+1) and ly_item(i+1), the same mapping onClick uses.
                items = arrayOf( "通讯录", "我的二维码","扫一扫","全标已读")
                popView.findViewById<LinearLayout>(R.id.ly_item1).visibility = View.VISIBLE
                popView.findViewById<LinearLayout>(R.id.ly_item2).visibility = View.VISIBLE
                popView.findViewById<LinearLayout>(R.id.ly_item3).visibility = View.VISIBLE
                popView.findViewById<LinearLayout>(R.id.ly_item4).visibility = View.VISIBLE
                popView.findViewById<TextView>(R.id.tv1).text = items[0]
                popView.findViewById<TextView>(R.id.tv2).text = items[1]
                popView.findViewById<TextView>(R.id.tv3).text = items[2]
                popView.findViewById<TextView>(R.id.tv4).text = items[3]

                popView.findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.icon_msg_addressbook)
                popView.findViewById<ImageView>(R.id.iv2).setImageResource(R.drawable.icon_msg_qrcode)
                popView.findViewById<ImageView>(R.id.iv3).setImageResource(R.drawable.icon_scan)
                popView.findViewById<ImageView>(R.id.iv4).setImageResource(R.drawable.icon_msg_unreadall)

            }
            modeSocial -> {
                items = arrayOf( "通讯录", "我的二维码","扫一扫","全标已读")
                popView.findViewById<LinearLayout>(R.id.ly_item1).visibility = View.VISIBLE
                popView.findViewById<LinearLayout>(R.id.ly_item2).visibility = View.VISIBLE
                popView.findViewById<LinearLayout>(R.id.ly_item3).visibility = View.VISIBLE
                popView.findViewById<LinearLayout>(R.id.ly_item4).visibility = View.VISIBLE
                popView.findViewById<TextView>(R.id.tv1).text = items[0]
                popView.findViewById<TextView>(R.id.tv2).text = items[1]
                popView.findViewById<TextView>(R.id.tv3).text = items[2]
                popView.findViewById<TextView>(R.id.tv4).text = items[3]

                popView.findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.icon_msg_addressbook)
                popView.findViewById<ImageView>(R.id.iv2).setImageResource(R.drawable.icon_msg_qrcode)
                popView.findViewById<ImageView>(R.id.iv3).setImageResource(R.drawable.icon_scan)
                popView.findViewById<ImageView>(R.id.iv4).setImageResource(R.drawable.icon_msg_unreadall)
            }
            else -> {
                // Any other mode leaves the label array empty and the rows as the layout defines
                // them.
                items = emptyArray()
            }
        }

        // All four rows share this handler; onClick tells them apart by comparing the tapped view.
        popView.findViewById<LinearLayout>(R.id.ly_item1).setOnClickListener(this)
        popView.findViewById<LinearLayout>(R.id.ly_item2).setOnClickListener(this)
        popView.findViewById<LinearLayout>(R.id.ly_item3).setOnClickListener(this)
        popView.findViewById<LinearLayout>(R.id.ly_item4).setOnClickListener(this)
    }

    interface OnItemClickListener {
        fun onItemSelected(
            item: MENUITEM?,
            text: String
        )
    }

    /**
     * Compares v with each row view looked up from popView. A tap on ly_item3 gives ITEM3 and
     * "扫一扫". If v is none of the rows, the listener gets (null, "").
     */
    override fun onClick(v: View) {
        var menuitem: MENUITEM? = null
        var s = ""
        when (v) {
            popView.findViewById<LinearLayout>(R.id.ly_item1) -> {
                menuitem = MENUITEM.ITEM1
                s = items[0]
                popView.findViewById<TextView>(R.id.tv1).text = items[0]
            }
            popView.findViewById<LinearLayout>(R.id.ly_item2) -> {
                menuitem = MENUITEM.ITEM2
                s = items[1]
                popView.findViewById<TextView>(R.id.tv2).text = items[1]
            }
            popView.findViewById<LinearLayout>(R.id.ly_item3) -> {
                menuitem = MENUITEM.ITEM3
                s = items[2]
                popView.findViewById<TextView>(R.id.tv3).text = items[2]
            }
            popView.findViewById<LinearLayout>(R.id.ly_item4) -> {
                menuitem = MENUITEM.ITEM4
                s = items[3]
                popView.findViewById<TextView>(R.id.tv4).text = items[3]
            }
        }

        // The listener is notified before dismiss(), so it runs while the popup is still showing.
        if (itemClickListener != null) {
            itemClickListener!!.onItemSelected(menuitem, s)
        }
        dismiss()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }
}
