/*
 * Lets NineGridView load its images with Glide.
 */
package com.app.chuanghehui.ui.activity.social.loader

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.app.chuanghehui.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lzy.ninegrid.NineGridView

class GlideImageLoader : NineGridView.ImageLoader {
    override fun getCacheImage(url: String): Bitmap? {
        // No bitmap is ever offered from here, so every image goes through onDisplayImage.
        return null
    }

    override fun onDisplayImage(context: Context, imageView: ImageView, url: String) {
        // The same placeholder is shown while loading and on failure, and DiskCacheStrategy.ALL
        // keeps both the fetched data and the decoded result on disk.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_image_placeholder)
                .error(R.drawable.default_image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
    }
}
