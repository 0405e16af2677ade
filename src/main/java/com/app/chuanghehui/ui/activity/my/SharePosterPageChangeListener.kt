/*
 * Page listener for RecommendActivity's poster pager. On each selection it records the page index
 * in currentIndex and fills the share buttons from that poster. share_type 1 shows the
 * ll_share_mormal layout with two buttons, each with an optional subtitle. Any other share_type
 * shows ll_share_nimi with a single combined label. Only onPageSelected does any work; the scroll
 * callbacks are empty.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.model.SharePosterBean

class SharePosterPageChangeListener(private val activity: RecommendActivity, private val posters: ArrayList<SharePosterBean>): ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Other handlers, such as the join-poster click, index posters with currentIndex, so this
        // keeps them on the visible page.
        activity.currentIndex = position;
        val share_type = posters.get(position).share_type
        if(share_type==1){
            activity.findViewById<LinearLayout>(R.id.ll_share_mormal).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.ll_share_nimi).visibility = View.GONE
            activity.findViewById<TextView>(R.id.tv_button).text = posters.get(position).button
            var bStr = posters.get(position).button_subtitle
            var b = activity.findViewById<TextView>(R.id.tv_button_subtitle)
            // A null or empty subtitle hides its row, so no blank line takes up space.
            b.visibility = if (!bStr.isNullOrEmpty()) View.VISIBLE else View.GONE
            b.text = bStr

            activity.findViewById<TextView>(R.id.tv_button1).text = posters.get(position).button1
            var bStr1 = posters.get(position).button1_subtitle
            var b1 = activity.findViewById<TextView>(R.id.tv_button1_subtitle)
            // The second subtitle follows the same hide-when-empty rule as the first.
            b1.visibility = if (!bStr1.isNullOrEmpty()) View.VISIBLE else View.GONE
            b1.text = posters.get(position).button1_subtitle
        }else{
            activity.findViewById<LinearLayout>(R.id.ll_share_mormal).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.ll_share_nimi).visibility = View.VISIBLE
            // Joins the trimmed button text and the subtitle with three spaces. For example,
            // button " Join " and subtitle "Free" give "Join   Free".
            val sb = StringBuilder()
            sb.append(posters.get(position).button.toString().trim())
            sb.append("   ")
            sb.append(posters.get(position).button_subtitle.toString())
            activity.findViewById<TextView>(R.id.tv_button1_subtitle1).text =sb.toString()
        }
    }


}
