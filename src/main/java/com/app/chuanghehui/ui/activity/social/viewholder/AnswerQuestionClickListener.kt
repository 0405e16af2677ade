/*
 * Opens PostAnswerActivity on click, handing it the clicked item's question as a QuestionBase
 * extra named "question".
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.model.QuestionBase
import com.app.chuanghehui.ui.activity.social.PostAnswerActivity
import org.jetbrains.anko.startActivity

class AnswerQuestionClickListener(val holder: NewsViewHolder, val data: NewsBean.Dynamic_data, val text:String, val flag:Boolean) : View.OnClickListener {//回答问题

    override fun onClick(p0: View?) {
        // A null questions object yields a QuestionBase with null title and id.
        holder.getActivity().startActivity<PostAnswerActivity>(Pair("question", QuestionBase(data.questions?.title, data.questions?.id)))
    }

}
