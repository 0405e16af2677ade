/*
 * After an image is removed from the article editor, updates the bottom bar from the editor's
 * image count, with 9 as the limit.
 */
package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.R
import com.app.chuanghehui.social.widget.richtext.RichTextEditor
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent

class PostArticleImageDeleteListener internal constructor(private val activity: PostArticleActivity)
    : RichTextEditor.OnRtImageDeleteListener {
    override fun onRtImageDelete(imagePath: String?) {
        if (activity.findViewById<RichTextEditor>(R.id.rteContent).imageSize == 9) {
            activity.findViewById<PostBottomComponent>(R.id.pbArticle).setAtEnabled(false)
        } else {
            activity.findViewById<PostBottomComponent>(R.id.pbArticle).setAtEnabled(true)
            // Example: 7 images left sets leftImage to 2 with setAtEnabled(true); exactly 9
            // disables it instead.
            activity.findViewById<PostBottomComponent>(R.id.pbArticle)
                    .leftImage = 9 - activity.findViewById<RichTextEditor>(R.id.rteContent).imageSize
        }
    }
}
