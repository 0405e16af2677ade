package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.bumptech.glide.Glide

/** 圆角图片列表：图片就绪后按控件尺寸居中裁剪再显示 */
class RoundImageAdapter(
    private val mContext: Context,
    private val images: List<String>
) : RecyclerView.Adapter<RoundImageAdapter.ImageHolder>() {

    class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        return ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_round_image, parent, false))
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        Glide.with(mContext).asBitmap().load(images[position]).into(RoundImageBitmapTarget2(holder))
    }
}
