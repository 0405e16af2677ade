/*
 * Opens the status filter menu and sets a new adapter on rvMenu on each open. The adapter gets the
 * activity's categoryItems and current selectedIndex. When the user picks an entry, the adapter
 * callback closes the menu and stores the new index. It then derives filterValue from that index,
 * updates the header's text and colour, and reloads the list through the activity's retryTask.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.ActivityAllCategoryAdapter
import com.app.chuanghehui.commom.utils.AppUtils

class CategoryMenuOpenListener(private val activity: ActivityAllCategoryActvity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        activity.findViewById<LinearLayout>(R.id.llMenu).visibility = View.VISIBLE
        activity.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.ic_category_arrow_up)
        activity.findViewById<RecyclerView>(R.id.rvMenu).adapter = ActivityAllCategoryAdapter(activity,activity.categoryItems, activity.selectedIndex) {
            activity.findViewById<LinearLayout>(R.id.llMenu).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.ic_category_arrow_down)
            activity.selectedIndex = it
            // Index 0 means no filter: filterValue is empty and the text is grey. Any other index
            // is used as the filter itself, so picking index 2 sets filterValue to "2" and the
            // accent colour.
            if (activity.selectedIndex == 0) {
                activity.findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#4F4F4F"))
                activity.filterValue = ""
            } else {
                activity.findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#B98962"))
                activity.filterValue = (activity.selectedIndex).toString()
            }
            // categoryItems must have an entry at every index the adapter can return, or this
            // lookup throws.
            activity.findViewById<TextView>(R.id.tvStatus).text = activity.categoryItems[activity.selectedIndex]
            // The reload runs only after selectedIndex and filterValue have been stored.
            activity.retryTask.execute(true)
        }
    }
}
