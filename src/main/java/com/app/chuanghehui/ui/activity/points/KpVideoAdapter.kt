package com.app.chuanghehui.ui.activity.points

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.VLogVideoItemBean
import com.bumptech.glide.Glide
import com.superplayer.library.mediaplayer.IjkVideoView

/**
 * 知识点短视频列表（首页"知识点"模块、知识点分类页）：列表里静音自动播放当前条目，
 * 点击进入整屏播放；条目上可收藏、分享、开关声音、查看广告。
 *
 * @param playCallback 某条播放完 / 要求播放时回调（位置，是否播放）
 * @param contentFlag true 表示在首页内容区（埋点区分用）
 * @param callback 播放进度回报（当前位置毫秒，是否开声音，位置）
 */
class KpVideoAdapter(
    private val activity: Activity,
    private val playCallback: ((Int, Boolean) -> Unit)?,
    private val contentFlag: Boolean?,
    private val callback: ((Long, Boolean, Int) -> Unit)?
) : BaseRecyclerAdapter<VLogVideoItemBean.Data>(activity), KpDetailHelper {

    private var title: String? = null

    fun setTitle(title: String?) {
        this.title = title
    }

    override fun getActivity(): Activity? = activity

    override fun getContext(): Context = super.getContext()

    override fun getLikeIconOn(): Drawable? = icon(R.drawable.ic_point_like_on)

    override fun getLikeIconOff(): Drawable? = icon(R.drawable.ic_point_like_off)

    override fun getCourseTitle(): String? = title ?: MyApp.shareTitle

    private fun icon(resId: Int): Drawable? {
        val drawable = activity.resources.getDrawable(resId)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseViewHolder(inflater.inflate(R.layout.item_kp_video, parent, false))
    }

    override fun getDataCount(): Int = data!!.size

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data!![position]
        val view = holder.itemView
        val source = if (contentFlag == true) "首页" else "知识点"
        val typeId = item.type_id

        Glide.with(activity).load(if (item.list_cover.isEmpty()) item.cover else item.list_cover)
                .into(view.findViewById<ImageView>(R.id.ivKpCover))
        view.findViewById<TextView>(R.id.tvKpTitle).text = item.title

        val tvLikes = view.findViewById<AppCompatTextView>(R.id.tvLikes)
        tvLikes.text = if (item.like_num > 10000) item.likeNumStr else if (item.like_num > 0) item.like_num.toString() else "收藏"
        tvLikes.setCompoundDrawables(if (item.if_like == 0) getLikeIconOff() else getLikeIconOn(), null, null, null)
        tvLikes.setOnClickListener(LikeClickListener(view, this, contentFlag, item, typeId, playCallback, position, callback, source))

        view.findViewById<TextView>(R.id.tvKpShare)
                .setOnClickListener(ShareClickListener(this, contentFlag, item, typeId, playCallback, position, callback, source))

        val tvAd = view.findViewById<TextView>(R.id.tvKpAd)
        val ad = item.ad
        if (ad == null) {
            tvAd.visibility = View.GONE
        } else {
            tvAd.visibility = View.VISIBLE
            tvAd.text = if (ad.button_text.isEmpty()) ad.title else ad.button_text
            tvAd.setOnClickListener(AdClickListener(this, contentFlag, item, typeId, playCallback, position, callback, source))
        }

        val ivSound = view.findViewById<ImageView>(R.id.ivKpSound)
        ivSound.setImageResource(if (MyApp.isKpSoundOn()) android.R.drawable.ic_lock_silent_mode_off else android.R.drawable.ic_lock_silent_mode)
        ivSound.setOnClickListener(SoundToggleListener(view, this, contentFlag, item, typeId, playCallback, position, callback, source))

        view.setOnClickListener(ContentClickListener(view, this, contentFlag, item, typeId, playCallback, position, callback, source))
        view.findViewById<View>(R.id.ivKpCover)
                .setOnClickListener(LoginGatedClickListener(view, this, contentFlag, item, typeId, playCallback, position, callback, source))

        val videoView = view.findViewById<IjkVideoView>(R.id.vvPoint)
        val cover = view.findViewById<ImageView>(R.id.ivKpCover)
        val loading = view.findViewById<ProgressBar>(R.id.pbView)
        if (item.play) {
            cover.visibility = View.GONE
            loading.visibility = View.VISIBLE
            videoView.setOnPreparedListener(PlaybackPreparedListener(view, this, contentFlag, item, typeId, playCallback, position, callback, source))
            videoView.setOnCompletionListener(PlaybackCompletionListener(this, contentFlag, item, typeId, playCallback, position, callback, source))
            videoView.setVideoPath(if (item.ali_video_address.isEmpty()) item.video_address else item.ali_video_address)
            videoView.start()
        } else {
            if (videoView.isPlaying) {
                item.current = videoView.currentPosition.toLong()
            }
            videoView.stopPlayback()
            cover.visibility = View.VISIBLE
            loading.visibility = View.GONE
        }
    }
}
