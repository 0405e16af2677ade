package com.app.chuanghehui.social.zone.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.ExerciseslikeListBean
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import org.jetbrains.anko.startActivity

/**
 * 练习/评论的点赞用户列表
 */
class ExercisesLikeAdapter(private val context: Context, private val dataList: List<ExerciseslikeListBean.Data>) :
    RecyclerView.Adapter<ExercisesLikeAdapter.LikeUserViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikeUserViewHolder {
        return LikeUserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_follow_fans, parent, false))
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: LikeUserViewHolder, position: Int) {
        holder.bind(dataList[position].user)
    }

    class LikeUserViewHolder(itemView: View) : BaseViewHolder(itemView) {
        fun bind(user: ExerciseslikeListBean.Data.User) {
            itemView.findViewById<TextView>(R.id.tv_nickename).text = user.nickname
            itemView.findViewById<TextView>(R.id.tv_company_job).text =
                if (user.company.isNotEmpty() && user.job.isNotEmpty()) "${user.company}｜${user.job}" else user.company + user.job
            itemView.findViewById<TextView>(R.id.tv_cancle_follow).visibility = View.GONE
            Glide.with(itemView.context)
                .asBitmap()
                .load(user.avatar.takeIf { it.isNotBlank() } ?: R.drawable.icon_user_avatar_default)
                .apply(RequestOptions.circleCropTransform())
                .into(itemView.findViewById<ImageView>(R.id.iv_avatar))
            itemView.setOnClickListener {
                if (user.id.toString() == UserController.getUserInfo().user.id) {
                    itemView.context.startActivity<PersonalPageActivity>("user_id" to user.id.toString())
                } else {
                    itemView.context.startActivity<OtherPersonalPageActivity>("user_id" to user.id.toString())
                }
            }
        }
    }
}
