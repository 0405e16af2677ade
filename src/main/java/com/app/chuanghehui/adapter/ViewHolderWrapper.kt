package com.app.chuanghehui.adapter

import androidx.recyclerview.widget.RecyclerView

/** 图片异步加载完成后要回填的列表项 */
internal class ViewHolderWrapper(val viewHolder: RecyclerView.ViewHolder)
