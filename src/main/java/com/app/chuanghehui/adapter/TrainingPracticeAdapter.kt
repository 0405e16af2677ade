/*
 * Binds a list of training exercises to rows showing the author's avatar and nickname, the course
 * name inside 《》 and the practice content. Taps on the content and on the course name hand the
 * exercise and its position to the two callbacks passed to the constructor.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.model.TrainCampDetailBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlinx.android.synthetic.main.item_training_practice.view.*

class TrainingPracticeAdapter(
    private val context: Context,
    internal val exercises: List<TrainCampDetailBean.Exercise>,
    internal val onPracticeItemClick: (TrainCampDetailBean.Exercise, Int) -> Unit,
    internal val onCourseClick: (TrainCampDetailBean.Exercise, Int) -> Unit
) : androidx.recyclerview.widget.RecyclerView.Adapter<TrainingPracticeAdapter.PracticeViewHolder>() {
    companion object {
        private val TAG = TrainingPracticeAdapter::class.java.simpleName
    }

    private val requestOptions =
            RequestOptions()
                    .transform(
                            MultiTransformation(
                                    com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    RoundedCornersTransformation(
                                            context.dp2px(8F),
                                            0,
                                            RoundedCornersTransformation.CornerType.ALL
                                    )
                            )
                    )
                    .placeholder(R.drawable.icon_defult)
                    .error(R.drawable.icon_defult)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PracticeViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_training_practice, parent, false)
        return PracticeViewHolder(view)
    }

    // Each position gets its own view type, so RecyclerView only reuses a holder for the same
    // position.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return exercises.size
    }

    override fun onBindViewHolder(
        holder: PracticeViewHolder,
        position: Int
    ) {
        // An empty list leaves the holder unbound.
        if (exercises.isNotEmpty()) {
            val exercise = exercises[position]
            // The avatar is cropped to a circle, and ic_default_head is shown if loading fails.
            Glide.with(context).load(exercise.avatar).apply(RequestOptions.circleCropTransform().error(R.drawable.ic_default_head)).into(holder.itemView.iv_head)
            holder.itemView.tv_nickname.text = exercise.nickname
            holder.itemView.tv_course.text = "《" + exercise.course_name + "》"
            // The content is passed with a width of 245dp converted to pixels.
            holder.itemView.practiceProfile.setContent(exercises[position].content,
                AppUtils.dp2px(context, 245f))
            // The content tap goes through PracticeItemClickListener, which calls
            // onPracticeItemClick.
            holder.itemView.practiceProfile.setOnClickListener(PracticeItemClickListener(this, position))

            // The exercise is looked up at tap time from the position captured when the row was
            // bound.
            holder.itemView.tv_course.setOnClickListener {
                onCourseClick(exercises[position], position)
            }
        }
    }


    class PracticeViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)


}
