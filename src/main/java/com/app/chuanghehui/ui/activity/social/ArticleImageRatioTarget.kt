/*
 * Glide bitmap target that, once the image has decoded, writes its height-to-width ratio, rounded
 * to two decimals, into the article item at a fixed index. Clearing the target does nothing.
 */
package com.app.chuanghehui.ui.activity.social

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.app.chuanghehui.model.ArticleItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.ArrayList
import java.util.Formatter
import java.util.Locale

class ArticleImageRatioTarget(
    private val itemIndex: Int,
    private val holder: PostArticleSubmitClickListener,
    private val imageList: ArrayList<String>,
    private val articleList: ArrayList<ArticleItem>
) :
    CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        articleList[itemIndex].apply {
            // Locale.US keeps the decimal mark a dot so that toFloat can parse the text; for
            // example, 300 high by 200 wide gives 1.5, formatted as "1.50" and stored as 1.5.
            ratio = Formatter(Locale.US).format("%.2f", resource.height.toFloat() / resource.width.toFloat()).toString().toFloat()
        }
    }
}
