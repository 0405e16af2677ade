/*
 * Scrolls the colSv NestedScrollView toward the collegesRV card at a fixed position, measured from
 * the card's on-screen top through the activity's shared location array.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import org.jetbrains.anko.find

internal class ScrollToCollegeClickListener(private val activity: BusinessStudyV2Activity, private val position: Int, private val offset: Int, private val extraOffset: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only positions below the item count scroll; with card top 900, offset 150 and
        // extraOffset 20 the target Y is 770.
        if (position < activity.find<RecyclerView>(R.id.collegesRV).layoutManager!!.itemCount) {
            val firstCard = activity.find<RecyclerView>(R.id.collegesRV)?.layoutManager?.findViewByPosition(position)
            firstCard?.getLocationOnScreen(activity.location)
            activity.find<NestedScrollView>(R.id.colSv).smoothScrollTo(0, activity.location[1] - offset + extraOffset)
        }
    }
}
