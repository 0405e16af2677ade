/*
 * Shows a small popup of comment actions whose rows depend on a type code. The constructor
 * inflates the layout, shows two or three rows, stores their labels in itemTexts, and routes every
 * row click to onClick. onClick maps the tapped row to a MENUITEM and its label, passes both to
 * the listener set through setOnItemClickListener, then closes the popup. Callers pass
 * getTypeOwnComment() or getTypeOtherComment() as the type.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.app.chuanghehui.R

/**
 * 评论点击 PopupWindow
 */

class CommentClickPopupComponent: PopupWindow, View.OnClickListener {
    private val activity: Activity
    private var popView: View
    private var itemClickListener: OnItemClickListener? = null
    /**
     * Labels by row position: index 0 for ly_item1, 1 for ly_item2 and 2 for ly_item3. It is empty
     * when the type matches neither code.
     */
    private var itemTexts: Array<String>

    fun interface OnItemClickListener {
        fun onItemClick(menuItem: MENUITEM?, text: String?)
    }

    enum class MENUITEM {
        ITEM1, ITEM2, ITEM3
    }

    /**
     * Type 1 (another user's comment) shows rows 1–2 and type 0 (own comment) shows rows 1–3. Any
     * other value leaves row visibility as inflated and itemTexts empty.
     */
    constructor(activity: Activity, type: Int) : super(activity) {
        this.activity = activity
        popView = View(activity)
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popView = inflater.inflate(R.layout.pop_comment_click, null)
        contentView = popView
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable and outside-touchable, so the popup takes key input and a touch outside its
        // content closes it.
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        // The transparent background means only the inflated layout is drawn.
        setBackgroundDrawable(ColorDrawable(0))

        // 对方评论：回复、复制；我的评论：回复、复制、删除
        if (type == getTypeOtherComment()) {
            itemTexts = arrayOf("回复", "复制")
            popView.findViewById<LinearLayout>(R.id.ly_item1).visibility = View.VISIBLE
            popView.findViewById<LinearLayout>(R.id.ly_item2).visibility = View.VISIBLE
            popView.findViewById<LinearLayout>(R.id.ly_item3).visibility = View.GONE
            popView.findViewById<TextView>(R.id.tv1).text = itemTexts[0]
            popView.findViewById<TextView>(R.id.tv2).text = itemTexts[1]
        } else if (type == getTypeOwnComment()){
            itemTexts = arrayOf("回复", "复制", "删除")
            popView.findViewById<LinearLayout>(R.id.ly_item1).visibility = View.VISIBLE
            popView.findViewById<LinearLayout>(R.id.ly_item2).visibility = View.VISIBLE
            popView.findViewById<LinearLayout>(R.id.ly_item3).visibility = View.VISIBLE
            popView.findViewById<TextView>(R.id.tv1).text = itemTexts[0]
            popView.findViewById<TextView>(R.id.tv2).text = itemTexts[1]
            popView.findViewById<TextView>(R.id.tv3).text = itemTexts[2]
        } else {
            itemTexts = arrayOf()
        }

        // All three rows get this listener, including hidden ones, but a GONE row cannot be
        // tapped.
        popView.findViewById<LinearLayout>(R.id.ly_item1).setOnClickListener(
            this)
        popView.findViewById<LinearLayout>(R.id.ly_item2).setOnClickListener(
            this)
        popView.findViewById<LinearLayout>(R.id.ly_item3).setOnClickListener(
            this)
    }

    /**
     * Finds the row by reference against the rows in popView. A view that matches none yields a
     * null item and empty text, and the listener, if set, is still called before the popup
     * dismisses itself.
     */
    override fun onClick(v: View) {
        var menuItem: MENUITEM? = null
        var text:String = ""
        if (v === popView.findViewById<LinearLayout>(R.id.ly_item1)) {
            menuItem = MENUITEM.ITEM1

            text = itemTexts[0]
            // Writes back the same label the row already shows.
            popView.findViewById<TextView>(R.id.tv1).text = text
        } else if (v === popView.findViewById<LinearLayout>(R.id.ly_item2)){
            menuItem = MENUITEM.ITEM2

            text = itemTexts[1]
            popView.findViewById<TextView>(R.id.tv2).text = text
        } else if (v === popView.findViewById<LinearLayout>(R.id.ly_item3)){
            menuItem = MENUITEM.ITEM3

            text = itemTexts[2]
            popView.findViewById<TextView>(R.id.tv3).text = text
        }
        // For example, tapping row 3 on an own comment passes ITEM3 and itemTexts[2], the delete
        // label.
        itemClickListener?.onItemClick(menuItem, text)
        dismiss()
    }


    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    companion object {
        /**
         * Type codes 0 and 1 are read only through the two getters below.
         */
        private var typeOwnComment = 0
        private var typeOtherComment = 1

        fun getTypeOwnComment(): Int {
            return CommentClickPopupComponent.typeOwnComment
        }

        fun getTypeOtherComment(): Int {
            return CommentClickPopupComponent.typeOtherComment
        }
    }


}
