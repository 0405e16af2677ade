/*
 * Keeps a GoldSentenceDialog's page state in step with its ViewPager; only page selection does
 * work, and the scroll callbacks are empty.
 */
package com.app.chuanghehui.ui.view

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R

class PosterPageChangeListener internal constructor(private val host: GoldSentenceDialog) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) = run {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = run {

    }

    override fun onPageSelected(position: Int) = run {
        host.pageIndex = position
        // Copies the pager's current item into its tag.
        host.findViewById<ViewPager>(R.id.mViewPager).tag  = host.findViewById<ViewPager>(R.id.mViewPager).currentItem
        // The label is one-based: selecting position 2 with 5 sentences shows "3/5".
        host.findViewById<TextView>(R.id.tv_page).text =  "${host.pageIndex + 1}/${host.sentences.size }"
    }

}
