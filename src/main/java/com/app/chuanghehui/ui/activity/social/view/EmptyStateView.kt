/*
 * Requests a detail screen can issue: paged dynamic comments and question answers, UGC detail,
 * follow updates and comment posting.
 */
package com.app.chuanghehui.ui.activity.social.view

interface EmptyStateView {
    fun loadDynamicComments(user_id: String, ugc_id: String, page: Int, object_type: String)

    fun updateFollower2(user_id: String, ugc_id: String, type: String)

    fun loadUgcDetail(user_id: String, ugc_id: String, object_type: String)

    /**
     * comment_id is the only argument in these requests that may be null.
     */
    fun postExercisesComment(exercise_id: String, content: String, comment_id: String?)

    fun postDynamicComment2(comment_ugc_id: String, content: String)

    fun loadQuestionAnswers(user_id: String, ugc_id: String, page: Int, object_type: String)
}
