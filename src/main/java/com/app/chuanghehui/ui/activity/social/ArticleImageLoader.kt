/*
 * Loads a post image URL into the given ImageView through Glide, with the editing activity as
 * request context, a cross-fade, and one placeholder drawable shown both while loading and on
 * failure.
 */
package com.app.chuanghehui.ui.activity.social

import android.widget.ImageView
import com.app.chuanghehui.Tools.WeakDelegate
import com.app.chuanghehui.social.widget.richtext.IImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.app.chuanghehui.R

class ArticleImageLoader(private val activity: PostArticleActivity) : IImageLoader {
    override fun loadImage(url: String?, imageView: ImageView, urls: Int) {
        // Goes through WeakDelegate; when it yields null, the let block is skipped and nothing
        // loads.
        val weakActivity by WeakDelegate { activity }
        weakActivity?.let {
            Glide.with(it).load(url).transition(DrawableTransitionOptions.withCrossFade())
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_article_image_placeholder)
                        .error(R.drawable.ic_article_image_placeholder))
                .into(imageView)
        }
    }
}
