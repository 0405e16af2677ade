package com.app.chuanghehui.ui.activity.social.adapter

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.dp2px
import com.bumptech.glide.Glide
import pl.droidsonroids.gif.GifDrawable

/**
 * 表情面板的一页：assets 里的表情图（emoticon0 为普通表情 png，其余为 gif 动图）
 * 点击回传带图片的 SpannableString 和表情路径（路径即表情在正文里的编码）
 */
class EmojiGridAdapter(private val context: Context, private val emojiPaths: List<String>) :
    RecyclerView.Adapter<EmojiGridAdapter.EmojiViewHolder>() {

    private var onEmojiClick: ((SpannableString, String) -> Unit)? = null

    fun setOnEmojiClickListener(listener: (SpannableString, String) -> Unit) {
        onEmojiClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val imageView = ImageView(context)
        val height = context.dp2px(if (viewType == TYPE_GIF) 80f else 40f)
        imageView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        val padding = context.dp2px(if (viewType == TYPE_GIF) 8f else 6f)
        imageView.setPadding(padding, padding, padding, padding)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return EmojiViewHolder(imageView)
    }

    override fun getItemCount(): Int = emojiPaths.size

    override fun getItemViewType(position: Int): Int = if (isGif(emojiPaths[position])) TYPE_GIF else TYPE_PNG

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        val path = emojiPaths[position]
        Glide.with(context).load("file:///android_asset/$path").into(holder.imageView)
        holder.imageView.setOnClickListener {
            onEmojiClick?.invoke(emojiSpan(path), path)
        }
    }

    private fun isGif(path: String) = path.endsWith(".gif")

    /** 表情路径铺上表情图 */
    private fun emojiSpan(path: String): SpannableString {
        val spannableString = SpannableString(path)
        val drawable: Drawable? = if (isGif(path)) {
            GifDrawable(context.assets, path)
        } else {
            AppUtils.loadAssetBitmap(context, path)?.let { BitmapDrawable(context.resources, it) }
        }
        if (drawable != null) {
            val size = context.dp2px(if (isGif(path)) 48f else 20f)
            drawable.setBounds(0, 0, size, size)
            spannableString.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, path.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    class EmojiViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    companion object {
        private const val TYPE_PNG = 0
        private const val TYPE_GIF = 1
    }
}
