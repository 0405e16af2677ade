/*
 * Builds a popup menu with one, three or four rows, chosen by the type constant. The init block
 * inflates the layout and sets the width. It fills labels and icons for the rows the type uses,
 * hides the others, and routes clicks on all four rows to onClick. onClick maps the tapped row to
 * ITEM1..ITEM4 and the label stored in menuTexts, passes both to the listener from
 * setOnItemClickListener, and dismisses the window. showAtAnchor displays the popup below a view
 * of the hosting activity, found by its id.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.app.chuanghehui.R

/**
 * 个人主页右上角更多
 */
class HomePagePopupComponent(private val activity: Activity, type: Int) : PopupWindow(activity),View.OnClickListener{
    //菜单项
    enum class MENUITEM{
        /**
         * Positions, not actions: ITEM2 is the second row, whose label differs between typeOwn and
         * typeOther, so a listener acting on it must also know the type or read the name.
         */
        ITEM1,
        ITEM2,
        ITEM3,
        ITEM4
    }

    //点击回调
    fun interface ItemClickListener{
        fun onItemClick(menu: MENUITEM?, name: String?)
    }

    //菜单类型
    companion object {
        //默认（举报）
        const val typeDefault = 0
        /**
         * typeOwn shows three rows and typeOther all four, while typeDefault shows only the first.
         */
        const val typeOwn = 1
        const val typeOther = 2

        /**
         * These accessors return the same values as the constants above.
         */
        fun getTypeOwn(): Int {
            return HomePagePopupComponent.typeOwn
        }

        fun getTypeOther(): Int {
            return HomePagePopupComponent.typeOther
        }

        fun getTypeDefault(): Int {
            return HomePagePopupComponent.typeDefault
        }
    }

    private var itemClickListener: ItemClickListener? = null

    private var popView: View = View(activity)

    /**
     * Filled in init with one entry per visible row, in row order; onClick reads index n-1 for row
     * n.
     */
    private var menuTexts: Array<String>

    init {
        val inflater = activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popView = inflater.inflate(R.layout.pop_home_page, null)
        contentView = popView

        // typeDefault gets 120dp and every other value 125dp; at density 3.0 that is 360.5 and
        // 375.5, truncated to 360px and 375px.
        if (type == typeDefault){
            width = dpToPx(activity,120.0f)
        }else {
            width = dpToPx(activity,125.0f)
        }
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        isFocusable = true      //获取焦点
        isTouchable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // Each known branch sets the visibility of all four rows, so unused rows are GONE and take
        // no space; labels and icons are set only on the rows shown.
        when (type) {
            typeDefault -> {
                menuTexts = arrayOf( "举报")
                popView.findViewById<LinearLayout>(R.id.ly_item1).visibility = LinearLayout.VISIBLE
                popView.findViewById<LinearLayout>(R.id.ly_item2).visibility = LinearLayout.GONE
                popView.findViewById<LinearLayout>(R.id.ly_item3).visibility = LinearLayout.GONE
                popView.findViewById<LinearLayout>(R.id.ly_item4).visibility = LinearLayout.GONE

                popView.findViewById<TextView>(R.id.tv1).text = menuTexts[0]
                popView.findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.ic_popup_report)
            }

            // Row 4 stays GONE here, so ITEM4 is never reported for this type.
            typeOwn -> {
                menuTexts = arrayOf( "设置备注","取消关注","举报")

                popView.findViewById<LinearLayout>(R.id.ly_item1).visibility = LinearLayout.VISIBLE
                popView.findViewById<LinearLayout>(R.id.ly_item2).visibility = LinearLayout.VISIBLE
                popView.findViewById<LinearLayout>(R.id.ly_item3).visibility = LinearLayout.VISIBLE
                popView.findViewById<LinearLayout>(R.id.ly_item4).visibility = LinearLayout.GONE

                popView.findViewById<TextView>(R.id.tv1).text = menuTexts[0]
                popView.findViewById<TextView>(R.id.tv2).text = menuTexts[1]
                popView.findViewById<TextView>(R.id.tv3).text = menuTexts[2]

                popView.findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.ic_popup_unfollow)
                popView.findViewById<ImageView>(R.id.iv2).setImageResource(R.drawable.ic_popup_follow)
                popView.findViewById<ImageView>(R.id.iv3).setImageResource(R.drawable.ic_popup_report)
            }

            typeOther -> {
                menuTexts = arrayOf( "设置备注","删除","加入黑名单","举报")
                popView.findViewById<LinearLayout>(R.id.ly_item1).visibility = LinearLayout.VISIBLE
                popView.findViewById<LinearLayout>(R.id.ly_item2).visibility = LinearLayout.VISIBLE
                popView.findViewById<LinearLayout>(R.id.ly_item3).visibility = LinearLayout.VISIBLE
                popView.findViewById<LinearLayout>(R.id.ly_item4).visibility = LinearLayout.VISIBLE

                popView.findViewById<TextView>(R.id.tv1).text = menuTexts[0]
                popView.findViewById<TextView>(R.id.tv2).text = menuTexts[1]
                popView.findViewById<TextView>(R.id.tv3).text = menuTexts[2]
                popView.findViewById<TextView>(R.id.tv4).text = menuTexts[3]
                popView.findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.ic_popup_unfollow)
                popView.findViewById<ImageView>(R.id.iv2).setImageResource(R.drawable.ic_popup_delete)
                popView.findViewById<ImageView>(R.id.iv3).setImageResource(R.drawable.ic_popup_follow)
                popView.findViewById<ImageView>(R.id.iv4).setImageResource(R.drawable.ic_popup_report)
            }
            else -> {
                menuTexts = arrayOf()
            }
        }

        // All four rows get the handler, including rows hidden with GONE, which receive no taps
        // while hidden.
        popView.findViewById<LinearLayout>(R.id.ly_item1).setOnClickListener(this)
        popView.findViewById<LinearLayout>(R.id.ly_item2).setOnClickListener(this)
        popView.findViewById<LinearLayout>(R.id.ly_item3).setOnClickListener(this)
        popView.findViewById<LinearLayout>(R.id.ly_item4).setOnClickListener(this)
    }

    /**
     * dp转px
     * @param context 上下文
     * @param dp dp
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // For negative input, truncation toward zero rounds upward: -8dp at density 3.0 gives -24
        // + 0.5 = -23.5, truncated to -23px.
        return (dp * density + 0.5f).toInt()
    }

    override fun onClick(v: View) {
        var item: MENUITEM? = null
        var name: String = ""

       when {
           // Each branch must match the row id, the menuTexts index and the TextView id for the
           // same position.
           v === popView.findViewById<LinearLayout>(R.id.ly_item1)  -> {
               item = MENUITEM.ITEM1
               name = menuTexts[0]
               popView.findViewById<TextView>(R.id.tv1).text = name
           }

           v === popView.findViewById<LinearLayout>(R.id.ly_item2)  -> {
               item = MENUITEM.ITEM2
               name = menuTexts[1]
               popView.findViewById<TextView>(R.id.tv2).text = name
           }

           v === popView.findViewById<LinearLayout>(R.id.ly_item3)  -> {
               item = MENUITEM.ITEM3
               name = menuTexts[2]
               popView.findViewById<TextView>(R.id.tv3).text = name
           }

           v === popView.findViewById<LinearLayout>(R.id.ly_item4)  -> {
               item = MENUITEM.ITEM4
               name = menuTexts[3]
               popView.findViewById<TextView>(R.id.tv4).text = name
           }
       }

        // The listener is notified first, and the window then closes in every case.
        if (itemClickListener != null) {    //注册了点击事件
            itemClickListener!!.onItemClick(item, name)
        }
        dismiss()
    }

    /**
     * 注册菜单条目点击事件
     * @param listener 监听器
     */
    fun setOnItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * 显示弹出窗口
     */
    fun showAtAnchor(id: Int) {
        // Anchors below the activity view with the given id, with no horizontal shift and a -8dp
        // vertical offset (-23px at density 3.0), so the popup overlaps the anchor's lower edge.
        showAsDropDown(activity.findViewById(id), dpToPx(activity,0.0f), dpToPx(activity,-8.0f))
    }
}
