/*
 * Backs a ViewPager whose pages are prebuilt RecyclerViews, one per page in list order, and gives
 * each page an icon instead of a text title. Pages are added to and removed from the container as
 * the pager asks, and the RecyclerView itself serves as the page key.
 */
package com.app.chuanghehui.ui.activity.social.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.WeakDelegate
import java.util.ArrayList

class EmojiPagerAdapter(private val emojRvLists: ArrayList<RecyclerView>,
                        val context: Context) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The same RecyclerView instance is added again on the next instantiateItem, so it must be
        // detached here or addView would fail because the view already has a parent.
        container.removeView(`object` as View?)
    }

    override fun getCount(): Int {
        return emojRvLists.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val mContext: Context? by WeakDelegate { context }
        return mContext?.let {
            // Positions 0 to 2 each pick their own icon, and any other position falls back to the
            // icon used for position 0.
            val image = when (position) {
                0 -> ContextCompat.getDrawable(it, R.drawable.icon_emoji_audo)
                1 -> ContextCompat.getDrawable(it, R.drawable.icon_emoji)
                2 -> ContextCompat.getDrawable(it, R.drawable.recent_emoji)
                else -> ContextCompat.getDrawable(it, R.drawable.icon_emoji_audo)
            }
            assert(image != null)
            // The drawable's bounds set the span's size, so without its intrinsic width and height
            // the icon would take no space.
            image!!.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight())
            val imageSpan = ImageSpan(image, DynamicDrawableSpan.ALIGN_BOTTOM)
            // The single space is the character the icon span covers, so the title shows only the
            // image.
            val spannableString = SpannableString(" ")
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return spannableString
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val rv = emojRvLists[position]
        container.addView(rv)
        return rv
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
