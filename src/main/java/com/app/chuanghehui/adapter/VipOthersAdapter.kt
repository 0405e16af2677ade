/*
 * Turns a list of course entries into list rows for a BaseAdapter, with one layout reused for
 * every row. getView inflates a row or reuses a recycled one, applies the button look chosen by
 * style, and then shows one section based on the entry's type. Tapping a row for types 2, 3, 6 and
 * 7 passes the whole entry to onItemClick. Type 5 instead nests a horizontal RecyclerView whose
 * MappingAdapter passes a single mapping to onItem2Click. The adapter reads mList by position on
 * every getCount and getView call, so the caller's list is the single source of rows.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.VipHomeBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class VipOthersAdapter(
    private val mContext: Context,
    private val style: Int,
    private val mList: MutableList<VipHomeBean.CourseData>,
    private val onItemClick: ((VipHomeBean.CourseData) -> Unit),
    private val onItem2Click: (VipHomeBean.CourseData.Mapping) -> Unit
) :
    BaseAdapter() {
    /**
     * Gives code in the same module access to the row-click lambda passed to the constructor,
     * without exposing the private property.
     */
    internal val itemClick: (VipHomeBean.CourseData) -> Unit get() = onItemClick

    /**
     * Returns the CourseData at that position typed as Any, so callers must cast it back.
     */
    override fun getItem(position: Int): Any {
        return mList[position]
    }

    /**
     * The id is just the position, so an entry's id changes when entries before it are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Reflects the current size of the shared list; after changing mList the owner must call
     * notifyDataSetChanged so the list view asks again.
     */
    override fun getCount(): Int {
        return mList.size
    }

    /**
     * Rows are recycled, so every bind must reset all visibility, text and listener state that a
     * previous entry may have set on the same view.
     */
    override fun getView(position: Int, conView: View?, parent: ViewGroup?): View? {
        val viewHolder: MyViewHolder
        val view: View?
        if (conView == null) {
            view =
                LayoutInflater.from(mContext).inflate(R.layout.item_others_vip, null)
            viewHolder = MyViewHolder(view)
            // Storing the holder in the tag lets a recycled row recover it in the else branch
            // without building a new one.
            view.tag = viewHolder
        } else {
            view = conView
            viewHolder = conView.tag as MyViewHolder
        }

        val courseData = mList[position]

        // style 0 uses the highlighted button look, any other style the muted one
        if (style == 0) {
            // Both branches set the background and the text color, so a recycled row never keeps
            // the look of the other style; for example, style 1 gives the cancel drawable with
            // #7E6059 text.
            viewHolder.itemView.findViewById<TextView>(R.id.tv_title_button).background =
                mContext.resources.getDrawable(R.drawable.btn_upgrade_round)
            viewHolder.itemView.findViewById<TextView>(R.id.tv_title_button)
                .setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.tv_title_button).background =
                mContext.resources.getDrawable(R.drawable.btn_upgrade_round_cancel)
            viewHolder.itemView.findViewById<TextView>(R.id.tv_title_button)
                .setTextColor(Color.parseColor("#7E6059"))
        }
        // Each course type shows exactly one of the four sections of the item layout
        when (courseData.type) {
            // Types 2 and 7 are bound in the same way: only the button section is shown, labelled
            // with the entry's more text.
            2 -> {
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasPic1).visibility =
                    View.GONE
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasPic2).visibility =
                    View.GONE
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasButton).visibility =
                    View.VISIBLE
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasCard).visibility =
                    View.GONE

                viewHolder.itemView.findViewById<TextView>(R.id.tv_title_button).text =
                    courseData.more
                // Each branch except type 5 replaces the row listener, so a recycled row only ever
                // reports its current entry.
                viewHolder.itemView.setOnClickListener(View.OnClickListener {
                    onItemClick.invoke(courseData)
                })
            }
            3 -> {
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasPic1).visibility =
                    View.VISIBLE
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasPic2).visibility =
                    View.GONE
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasButton).visibility =
                    View.GONE
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasCard).visibility =
                    View.GONE

                viewHolder.itemView.findViewById<TextView>(R.id.tv_title_pic1).text =
                    courseData.title
                viewHolder.itemView.findViewById<TextView>(R.id.tv_title2_pic1).text =
                    courseData.subtitle

                // Skips loading when there is no mapping, because only index 0 is read and a null
                // or empty list would fail there.
                if (!courseData.mappingList.isNullOrEmpty()) {
                    // The bitmap arrives asynchronously and is placed into ivImage only when
                    // onResourceReady runs.
                    Glide.with(mContext).asBitmap()
                        .load(courseData.mappingList[0].cover)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                viewHolder.itemView.findViewById<ImageView>(R.id.ivImage)
                                    .setImageBitmap(resource)
                            }
                        })
                }


                viewHolder.itemView.setOnClickListener(View.OnClickListener {
                    onItemClick.invoke(courseData)

                })

            }
            5 -> {
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasPic1).visibility =
                    View.GONE
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasPic2).visibility =
                    View.VISIBLE
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasButton).visibility =
                    View.GONE
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasCard).visibility =
                    View.GONE
                viewHolder.itemView.findViewById<TextView>(R.id.tv_title_pic2).text =
                    courseData.title
                viewHolder.itemView.findViewById<TextView>(R.id.tv_title2_pic2).text =
                    courseData.subtitle

                // Each bind creates a new horizontal layout manager and a new adapter for this
                // entry's mappings.
                val linearLayoutManager = LinearLayoutManager(mContext)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                viewHolder.itemView.findViewById<RecyclerView>(R.id.rv_pic2).layoutManager =
                    linearLayoutManager

                // Turning nested scrolling off keeps the inner horizontal list from passing scroll
                // events up to the outer list.
                viewHolder.itemView.findViewById<RecyclerView>(R.id.rv_pic2).isNestedScrollingEnabled =
                    false
                // Clearing the row listener stops a row recycled from another type from still
                // calling onItemClick; taps are handled by the inner list.
                viewHolder.itemView.setOnClickListener(null)
                // The inner adapter reports the tapped mapping itself to onItem2Click, not the
                // parent course.
                viewHolder.itemView.findViewById<RecyclerView>(R.id.rv_pic2).adapter =
                    MappingAdapter(mContext, courseData.mappingList) { mapping ->
                        onItem2Click.invoke(mapping)
                    }
            }
            6 -> {
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasPic1).visibility =
                    View.GONE
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasPic2).visibility =
                    View.GONE
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasButton).visibility =
                    View.GONE
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasCard).visibility =
                    View.VISIBLE

                viewHolder.itemView.findViewById<TextView>(R.id.tv_title_card).text =
                    courseData.title
                viewHolder.itemView.findViewById<TextView>(R.id.tv_content_card).text =
                    courseData.content
                // firstOrNull copes with a null or empty mappingList by passing a null model, so
                // Glide shows the icon_author error drawable, cropped to a circle like a loaded
                // cover.
                Glide.with(mContext).load(courseData.mappingList?.firstOrNull()?.cover).apply(RequestOptions.circleCropTransform().error(R.drawable.icon_author))
                    .into(viewHolder.itemView.findViewById<ImageView>(R.id.iv_icon_card))

                viewHolder.itemView.setOnClickListener(View.OnClickListener {
                    onItemClick.invoke(courseData)

                })
            }
            7 -> {
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasPic1).visibility =
                    View.GONE
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasPic2).visibility =
                    View.GONE
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasButton).visibility =
                    View.VISIBLE
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_hasCard).visibility =
                    View.GONE
                viewHolder.itemView.findViewById<TextView>(R.id.tv_title_button).text =
                    courseData.more
                viewHolder.itemView.setOnClickListener(View.OnClickListener {
                    onItemClick.invoke(courseData)
                })
            }
        }


        // Both branches above assign view, so the assertion always succeeds.
        return view!!
    }

    /**
     * Holds only the row's root view, so every child is found again with findViewById on each
     * bind.
     */
    inner class MyViewHolder(view: View) {
        val itemView = view

    }

}
