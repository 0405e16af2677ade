package com.app.chuanghehui.adapter

import android.app.Activity
import android.graphics.Color
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.VLogVideoItemBean
import com.app.chuanghehui.ui.view.DoubleLove
import com.bumptech.glide.Glide
import com.superplayer.library.mediaplayer.IjkVideoView
import java.lang.ref.WeakReference

/**
 * 知识点短视频（整屏一条）列表。非 Wi-Fi 下须用户同意后才播放：同意与否记在伴生对象里，各页面共用。
 */
class PlaybackGate(
    private val context: Activity,
    private val display: Display,
    private val list: List<VLogVideoItemBean.Data>,
    private val mItemChildClick: (VLogVideoItemBean.Data) -> Unit,
    private val mCollectListener: (VLogVideoItemBean.Data) -> Unit,
    private val mShareCallBack: (VLogVideoItemBean.Data) -> Unit,
    private val mADCallBack: (VLogVideoItemBean.Data.AD) -> Unit,
    private val mNetLister: () -> Unit
) : RecyclerView.Adapter<PlaybackGate.ViewHolder>() {
    val onVideoClick: (VLogVideoItemBean.Data) -> Unit get() = mItemChildClick
    val onLikeClick: (VLogVideoItemBean.Data) -> Unit get() = mCollectListener
    val onPlayNotAllowed: () -> Unit get() = mNetLister
    private var current: IjkVideoView? = null

    init {
        instance = this
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = FrameLayout(context)
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, display.height)
        root.setBackgroundColor(Color.BLACK)
        root.addView(IjkVideoView(context).apply { id = R.id.videoView })
        root.addView(ImageView(context).apply { id = R.id.img_thumb; scaleType = ImageView.ScaleType.CENTER_CROP })
        root.addView(DoubleLove(context).apply { id = R.id.doubleLove })
        val side = LinearLayout(context)
        side.orientation = LinearLayout.VERTICAL
        side.addView(TextView(context).apply { id = R.id.tvLike; setTextColor(Color.WHITE) })
        side.addView(TextView(context).apply { id = R.id.tvComments; setTextColor(Color.WHITE) })
        side.addView(TextView(context).apply { id = R.id.tvLikes; setTextColor(Color.WHITE); text = "分享" })
        root.addView(side, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END or Gravity.BOTTOM))
        val ad = LinearLayout(context)
        ad.id = R.id.ll_ad
        ad.addView(ImageView(context).apply { id = R.id.riv_icon_ad })
        ad.addView(TextView(context).apply { id = R.id.tv_title_ad; setTextColor(Color.WHITE) })
        ad.addView(TextView(context).apply { id = R.id.tv_content_ad; setTextColor(Color.WHITE) })
        ad.addView(TextView(context).apply { id = R.id.tv_go_ad; setTextColor(Color.WHITE) })
        ad.addView(ImageView(context).apply { id = R.id.iv_close_ad; setImageResource(android.R.drawable.ic_menu_close_clear_cancel) })
        root.addView(ad, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.START or Gravity.BOTTOM))
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        val item = holder.itemView
        Glide.with(context).load(data.hori_cover ?: data.cover).into(item.findViewById<ImageView>(R.id.img_thumb))
        item.findViewById<IjkVideoView>(R.id.videoView).setVideoPath(data.ali_video_address.ifEmpty { data.video_address })
        item.findViewById<TextView>(R.id.tvLike).text = if (data.like_num > 0) AppUtils.formatCount(data.like_num).toString() else "收藏"
        item.findViewById<TextView>(R.id.tvLike).setOnClickListener { onLikeClick(data) }
        item.findViewById<TextView>(R.id.tvComments).text = if (data.comm_num > 0) data.comm_num.toString() else "评论"
        item.findViewById<TextView>(R.id.tvComments).setOnClickListener(VLogPlayClickListener(data, this, position))
        item.findViewById<TextView>(R.id.tvLikes).setOnClickListener { mShareCallBack(data) }
        item.findViewById<DoubleLove>(R.id.doubleLove).setIsLike(data.if_like == 1)
        item.findViewById<DoubleLove>(R.id.doubleLove).setOnDoublieLoveListener(object : DoubleLove.DoubleLoveListener {
            override fun onLiked() {
                if (data.if_like != 1) onLikeClick(data)
            }

            override fun onPlayVideo(play: Boolean, tvCurrent: TextView?) {
                if (!isPlayAllowed()) {
                    onPlayNotAllowed()
                    return
                }
                val video = item.findViewById<IjkVideoView>(R.id.videoView)
                if (play) video.start() else video.pause()
            }
        })
        val ad = data.ad
        item.findViewById<View>(R.id.ll_ad).visibility = if (ad != null) View.VISIBLE else View.GONE
        if (ad != null) {
            Glide.with(context).load(ad.cover).into(item.findViewById<ImageView>(R.id.riv_icon_ad))
            item.findViewById<TextView>(R.id.tv_title_ad).text = ad.title
            item.findViewById<TextView>(R.id.tv_content_ad).text = ad.introduce
            item.findViewById<TextView>(R.id.tv_go_ad).text = ad.button_text
            item.findViewById<TextView>(R.id.tv_go_ad).setOnClickListener { mADCallBack(ad) }
            item.findViewById<View>(R.id.iv_close_ad).setOnClickListener { item.findViewById<View>(R.id.ll_ad).visibility = View.GONE }
        }
    }

    /** 开始播放某一屏；非 Wi-Fi 未同意时先询问 */
    fun play(itemView: View) {
        if (!isPlayAllowed()) {
            onPlayNotAllowed()
            return
        }
        current?.pause()
        current = itemView.findViewById(R.id.videoView)
        itemView.findViewById<View>(R.id.img_thumb).visibility = View.GONE
        current?.start()
    }

    fun setPaused(paused: Boolean) {
        if (paused) current?.pause() else if (isPlayAllowed()) current?.start()
    }

    /** 非 Wi-Fi 播放许可 */
    class Gate {
        var open = false
    }

    companion object {
        // 只弱引用当前页面的列表，页面销毁后不再留住它
        private var instanceRef = WeakReference<PlaybackGate>(null)
        var instance: PlaybackGate
            get() = instanceRef.get()!!
            set(value) {
                instanceRef = WeakReference(value)
            }
        val gate = Gate()

        var autoPlay: Boolean
            get() = gate.open
            set(value) {
                gate.open = value
            }

        var autoPlayUnlocked: Boolean
            get() = gate.open
            set(value) {
                gate.open = value
            }

        fun allow(allowed: Boolean) {
            gate.open = allowed
        }

        fun isAllowed(): Boolean = gate.open

        fun isPlayAllowed(): Boolean = gate.open
    }
}
