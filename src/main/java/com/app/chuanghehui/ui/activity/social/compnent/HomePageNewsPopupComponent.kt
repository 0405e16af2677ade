/*
 * Builds a two-row popup menu whose labels, icons and width depend on the type passed to the
 * constructor. The init block inflates the layout, sizes the window, fills both rows and makes
 * this object the click handler for both. onClick then maps the tapped row to a MENUITEM and its
 * label, hands both to the listener stored by setOnItemClickListener, and closes the popup. The
 * label array filled in init is the only state onClick reads, so row order and array order must
 * stay in step.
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
 * 动态条目
 */
class HomePageNewsPopupComponent(private val activity: Activity, type: Int) : PopupWindow(activity),View.OnClickListener{
    //菜单项
    enum class MENUITEM{
        /**
         * These values name row positions, not actions; the action behind ITEM2 depends on which
         * labels the type chose.
         */
        ITEM1,
        ITEM2,
    }

    //点击回调
    fun interface ItemClickListener{
        /**
         * menu is nullable because onClick starts from null and only a matched row sets it; name
         * then stays empty.
         */
        fun onItemClick(menu: MENUITEM?, name: String?)
    }

    //菜单类型
    companion object {
        //默认
        private var typeDefault = 0
        //已置顶
        private var typeTop = 1
    }

    private var itemClickListener: ItemClickListener? = null

    private var popView: View = View(activity)

    /**
     * Labels in row order, set once in init; onClick reads index 0 for row 1 and index 1 for row
     * 2.
     */
    private var menuTexts: Array<String>

    init {
        val inflater = activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popView = inflater.inflate(R.layout.pop_home_page_news, null)
        contentView = popView
        // Type 0 gets a 90dp window and every other type 120dp; at density 2.0 that is 180px and
        // 240px.
        if (type == typeDefault){
            width = dpToPx(activity,90.0f)
        }else {
            width = dpToPx(activity,120.0f)
        }
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        isFocusable = true      //获取焦点
        isTouchable = true
        isOutsideTouchable = true
        // Paired with isOutsideTouchable, a background drawable lets a tap outside close the
        // window, and transparency leaves the layout's own look unchanged.
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // Both known types show both rows with the same first label and icon, and differ only in
        // the second row's label and icon.
        when (type) {
            typeDefault -> {
                menuTexts = arrayOf("删除", "置顶")
                popView.findViewById<LinearLayout>(R.id.ly_item1).visibility = LinearLayout.VISIBLE
                popView.findViewById<LinearLayout>(R.id.ly_item2).visibility = LinearLayout.VISIBLE
                popView.findViewById<TextView>(R.id.tv1).text = menuTexts[0]
                popView.findViewById<TextView>(R.id.tv2).text = menuTexts[1]

                popView.findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.ic_popup_delete)
                popView.findViewById<ImageView>(R.id.iv2).setImageResource(R.drawable.ic_popup_news_on)
            }

            typeTop -> {
                menuTexts = arrayOf("删除", "取消置顶")

                popView.findViewById<LinearLayout>(R.id.ly_item1).visibility = LinearLayout.VISIBLE
                popView.findViewById<LinearLayout>(R.id.ly_item2).visibility = LinearLayout.VISIBLE
                popView.findViewById<TextView>(R.id.tv1).text = menuTexts[0]
                popView.findViewById<TextView>(R.id.tv2).text = menuTexts[1]

                popView.findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.ic_popup_delete)
                popView.findViewById<ImageView>(R.id.iv2).setImageResource(R.drawable.ic_popup_news_off)
            }
            else -> {
                menuTexts = arrayOf()
            }
        }
        // Both rows share one handler, and onClick tells them apart by reference.
        popView.findViewById<LinearLayout>(R.id.ly_item1).setOnClickListener(this)
        popView.findViewById<LinearLayout>(R.id.ly_item2).setOnClickListener(this)
    }

    /**
     * dp转px
     * @param context 上下文
     * @param dp dp
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Rounds to the nearest pixel by adding 0.5 before truncating: 90dp at density 2.75 gives
        // 247.5 + 0.5 = 248px.
        return (dp * density + 0.5f).toInt()
    }

    override fun onClick(v: View) {
        var item: MENUITEM? = null
        var name: String = ""

        when {
            // Reference comparison against the row found inside popView, so only this popup's own
            // rows match.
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
        }

        // The listener runs before dismiss, and the popup closes whether or not a listener is set.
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
}
