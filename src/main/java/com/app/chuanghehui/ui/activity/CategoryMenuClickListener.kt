/*
 * Opens the category drop-down on ActivityAllCategoryActvity and handles a pick from it. A click
 * that AppUtils.isClickAllowed accepts shows llMenu, turns the arrow up and gives rvMenu a new
 * adapter built from the activity's names and current position. The adapter's callback hides the
 * menu and turns the arrow back down. It then writes the chosen position and category id into the
 * activity's shared fields, updates the label and finally runs retryTask.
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

internal class CategoryMenuClickListener(private val activity: ActivityAllCategoryActvity) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (!AppUtils.isClickAllowed()) {
                return
            }

            val llMenu = activity.findViewById(R.id.llMenu) as LinearLayout
            llMenu.visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.ivCategory).setImageResource(R.drawable.ic_arr_up)
            val rvMenu = activity.findViewById<RecyclerView>(R.id.rvMenu)
            // categoryNames has one extra leading entry that categoryBeans lacks. Position 0 means
            // no category and gets a different label color, while position n maps to
            // categoryBeans[n - 1], so picking 3 stores categoryBeans[2].id.
            rvMenu.adapter = ActivityAllCategoryAdapter(activity,activity.categoryNames,activity.selectedPosition){
                val llMenu = activity.findViewById(R.id.llMenu) as LinearLayout
                llMenu.visibility = View.GONE
                activity.findViewById<ImageView>(R.id.ivCategory).setImageResource(R.drawable.ic_arr_down)
                activity.selectedPosition = it
                if(0 == activity.selectedPosition){
                    activity.findViewById<TextView>(R.id.tvCategory).setTextColor(Color.parseColor("#4F4F4F"))
                    activity.selectedCategoryId = ""
                }else{
                    activity.findViewById<TextView>(R.id.tvCategory).setTextColor(Color.parseColor("#B98962"))
                    activity.selectedCategoryId = activity.categoryBeans[activity.selectedPosition - 1].id
                }
                activity.findViewById<TextView>(R.id.tvCategory).text = activity.categoryNames[activity.selectedPosition]
                // This runs only after selectedPosition, selectedCategoryId and the label have all
                // been updated.
                activity.retryTask.execute(true)
            }
        }
    }
