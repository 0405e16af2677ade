/*
 * Publishes a rich-text article. On a throttled click it clears the cached draft and walks the
 * editor's blocks into a list of image paths and an ordered list of article items. It then starts
 * publishing through the view model with the title and the privacy code. Each image block also
 * starts a Glide load whose target later fills in that item's ratio. The first text and the first
 * image become the share description and the share cover if these are not already set.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.clearSpecificSP
import com.app.chuanghehui.model.ArticleItem
import com.app.chuanghehui.social.widget.richtext.RichTextEditor
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent
import com.bumptech.glide.Glide
import java.util.ArrayList

class PostArticleSubmitClickListener(private val activity: PostArticleActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        activity.clearSpecificSP("article_cache")

        val data = activity.findViewById<RichTextEditor>(R.id.rteContent).buildEditData()

        val imageList =  ArrayList<String>()
        val articleList =  ArrayList<ArticleItem>()

        // Each editor block adds exactly one article item, so a block's index equals its position
        // in articleList, which the ratio target relies on.
        data.forEachIndexed { index, it ->
            if (it.imagePath.isNullOrBlank()) {
                articleList.add(ArticleItem(
                    it.inputStr,
                    activity.contentMap?.get(it.tag))
                )
                if (activity.shareDesc.isBlank()) {
                    activity.shareDesc = it.inputStr ?: ""
                }
            } else {
                if (activity.shareCover.isBlank()) {
                    activity.shareCover = it.imagePath ?: ""
                }

                imageList.add(it.imagePath!!)
                articleList.add(ArticleItem(image = it.imagePath))

                Glide.with(activity).asBitmap().load(it.imagePath).into(ArticleImageRatioTarget(index, this, imageList, articleList))
            }
        }


        DialogHelper.showLoadingDialog(activity)
        activity.viewModel.publishArticle(
            activity.findViewById<AppCompatEditText>(R.id.etArticleTitle).text.toString(),
            imageList,
            articleList,
            activity.findViewById<PostBottomComponent>(R.id.pbArticle).getPrivacyCode())
        activity.setPublishEnabled(false)



    }
}
