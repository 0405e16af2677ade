/*
 * Shows a one-row delete popup whose width depends on a type code: typeOwn (0) gives a 90dp wide
 * window and any other value gives 120dp. The constructor inflates the layout, sets the row label
 * and icon for types 0 and 1, and routes the row's click to onClick. onClick reports ITEM1 with
 * its label to the listener and then dismisses the popup.
 */
package com.app.chuanghehui.ui.activity.social.compnent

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

class DeletePopupComponent: PopupWindow, View.OnClickListener {
    private val activity: Activity
    private var popView: View
    private var itemClickListener: OnItemClickListener? = null
    /**
     * Holds one label for type 0 or 1 and is empty for any other type.
     */
    private var itemTexts: Array<String>

    fun interface OnItemClickListener {
        fun onItemClick(menuItem: MENUITEM?, text: String?)
    }

    enum class MENUITEM {
        ITEM1, ITEM2
    }

    constructor(activity: Activity, type: Int) : super(activity) {
        this.activity = activity
        popView = View(activity)
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popView = inflater.inflate(R.layout.pop_delete, null)
        contentView = popView
        // Width is fixed here in pixels converted from dp, while height wraps the content.
        if (type == typeOwn) {
            width = dpToPx(activity,90f)
        } else {
            width = dpToPx(activity, 120f)
        }
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
        if (type == typeOwn) {
            itemTexts = arrayOf("删除")
            popView.findViewById<LinearLayout>(R.id.ly_item1).visibility = View.VISIBLE
            popView.findViewById<TextView>(R.id.tv1).text = itemTexts[0]
            popView.findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.ic_popup_delete)
        } else if (type == typeOther){
            itemTexts = arrayOf("删除")
            popView.findViewById<LinearLayout>(R.id.ly_item1).visibility = View.VISIBLE
            popView.findViewById<TextView>(R.id.tv1).text = itemTexts[0]
            popView.findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.ic_popup_delete)
        } else {
            itemTexts = arrayOf()
        }

        popView.findViewById<LinearLayout>(R.id.ly_item1).setOnClickListener(this)
    }

    /**
     * Rounds to the nearest pixel: 90dp at density 2.75 gives 247.5 + 0.5 = 248.0, which truncates
     * to 248.
     */
    fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    override fun onClick(v: View) {
        var menuItem: MENUITEM? = null
        var text:String = ""
        // A view other than ly_item1 leaves a null item and empty text, which are still passed on
        // before dismiss.
        if (v === popView.findViewById<LinearLayout>(R.id.ly_item1)) {
            menuItem = MENUITEM.ITEM1

            text = itemTexts[0]
            popView.findViewById<TextView>(R.id.tv1).text = text
        }
        itemClickListener?.onItemClick(menuItem, text)
        dismiss()
    }


    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    companion object {
        /**
         * These are private, so code outside this class cannot name them and must pass the raw
         * numbers.
         */
        private var typeOwn = 0
        private var typeOther = 1
    }


}
