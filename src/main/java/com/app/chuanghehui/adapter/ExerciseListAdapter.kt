/*
 * Feeds an AdapterView with exercise entries. getView reuses a recycled row when one is given;
 * otherwise it inflates item_practice and stores a holder in the view's tag. It then binds the
 * author, date, text, recommend badge, reply and like counts, and like icon. Each bind attaches
 * new listener objects that carry the adapter and that row's data. setData swaps the whole list
 * and asks the widget to redraw.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ExercisesBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.item_practice.view.*

class ExerciseListAdapter(
    private val mContext: Context,
    private var mList: List<ExercisesBean.Data>,
    internal val onItemClick: (ExercisesBean.Data) -> Unit,
    internal val onLikeItemClick: (ExercisesBean.Data) -> Unit
) : BaseAdapter() {
    // All rows share this field, and every getView call overwrites it, so it only refers to the
    // row being bound right now.
    private var holder: ExerciseViewHolder? = null
    internal val context: Context? get() = mContext
    override fun getCount() = mList.size

    override fun getItem(position: Int): Any = mList[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val mConvertView: View?
        if (convertView == null) {
            // Because the root is null, the layout_ attributes on the item's root element are not
            // applied from a parent.
            mConvertView = LayoutInflater.from(mContext).inflate(R.layout.item_practice, null)
            holder = ExerciseViewHolder(mConvertView)
            // The tag lets a recycled view return its holder in the else branch without inflating
            // again.
            mConvertView.tag = holder
        } else {
            mConvertView = convertView
            // The cast expects every convertView to have been created by this adapter with a
            // holder in its tag.
            holder = convertView.tag as ExerciseViewHolder
        }

        val exercisesData = mList[position]
        holder?.apply {
            exercisesData.authors?.let {
                // The avatar is cropped to a circle; if it fails to load, ic_login_close_bg is
                // shown instead.
                Glide.with(mContext).load(it.avatar)
                    .apply(RequestOptions.circleCropTransform().error(R.drawable.ic_login_close_bg))
                    .into(itemView.coverIV)
                itemView.nameTV.text = it.nickname
            }
            itemView.timeTV.text = exercisesData.date
            itemView.practiceProfile.text = exercisesData.content
            // Only is_recommend equal to 1 shows the badge; any other value uses GONE, so the
            // badge takes no space.
            itemView.tv_recomment.visibility = if (exercisesData.is_recommend == 1) View.VISIBLE
            else View.GONE
            // A count above zero goes through AppUtils.formatCount; zero or a negative count shows
            // the fixed reply or like label instead.
            itemView.tvComment.text = if (exercisesData.comments_count > 0) AppUtils.formatCount(exercisesData.comments_count).toString()
            else "回复"
            itemView.followNum.text = if (exercisesData.likes_count > 0) AppUtils.formatCount(exercisesData.likes_count).toString()
            else "点赞"
            itemView.follow.setBackgroundResource(
                if (exercisesData.is_like)
                    R.drawable.author_work_like16_red
                else
                    R.drawable.author_work_like16
            )
            // New listeners are built on every bind so a recycled view points at the current
            // position's data, not the data it first showed.
            itemView.ll_follow.setOnClickListener(ExerciseFollowClickListener(this@ExerciseListAdapter, exercisesData))
            itemView.llItem.setOnClickListener(ExerciseItemClickListener(this@ExerciseListAdapter, exercisesData))
            itemView.coverIV.setOnClickListener(ExerciseCoverClickListener(this@ExerciseListAdapter, exercisesData))
            itemView.nameTV.setOnClickListener(ExerciseItemClickListener2(this@ExerciseListAdapter, exercisesData))
        }
        // Both branches assign mConvertView a non-null view, so this assertion cannot fail.
        return mConvertView!!
    }

    fun setData(list: List<ExercisesBean.Data>) {
        // Keeps the caller's list reference as it is; notifyDataSetChanged then makes the widget
        // query getCount and getView again.
        mList = list
        notifyDataSetChanged()
    }

    // The holder keeps only the root view; child views are reached through the synthetic accessors
    // on itemView.
    inner class ExerciseViewHolder(view: View) {
        val itemView: View = view
    }
}
