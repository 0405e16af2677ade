package com.app.chuanghehui.model

/**
 * 动态（文章、观点、练习、回答）的评论列表；问题详情里是回答列表
 */
data class DynamicCommentBean(
    val count: Int = 0,
    val comments: List<CommentsBean>? = null,
    val answer_list: List<QuestionListAnswerBean.AnswerListBean>? = null
) {
    data class CommentsBean(
        val id: Int = 0,
        val comment_ugc_id: Int = 0,
        val content: String = "",
        val create_at: String = "",
        /** 1 已点赞 */
        var had_like: Int = 0,
        var like_num: Int = 0,
        val user_info: UserInfo = UserInfo(),
        val parent_comment: ParentComment? = null
    )

    data class UserInfo(
        val id: Int = 0,
        val avatar: String = "",
        val nick_name: String = ""
    )

    data class ParentComment(
        val user_id: Int = 0,
        val parent_name: String = "",
        val parent_content: String = ""
    )
}
