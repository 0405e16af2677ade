/*
 * Gives the rich-text widget an image loader that fetches each URL through Glide into the given
 * ImageView, with a cross-fade and the same drawable for the placeholder and the error state.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.widget.ImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.WeakDelegate
import com.app.chuanghehui.social.widget.richtext.IImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class ArticleImageLoader(private val activity: ArticleDetailActivity) : IImageLoader {

    override fun loadImage(url: String?, imageView: ImageView?, index: Int) {
        // The activity is read through a weak-reference delegate on every load
        val weakActivity by WeakDelegate { activity }
        weakActivity?.let {
            val builder = Glide.with(it).load(url)
            builder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            // imageView must not be null or this line throws, and no_bgg is shown both while
            // loading and when the load fails.
            builder.apply(RequestOptions().placeholder(R.drawable.no_bgg).error(R.drawable.no_bgg)).into(imageView!!)
        }
    }
}
