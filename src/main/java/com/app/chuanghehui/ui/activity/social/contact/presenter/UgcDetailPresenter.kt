/*
 * Drives a UGC detail screen. It loads one detail record chosen by object type, pages comments and
 * question answers ten at a time, posts comments and follows or unfollows the author, passing each
 * result to the DetailView. Every request goes through the activity's httpRequest, and the success
 * lambdas skip null bodies. loadUgcDetail stores the object type it was given so that
 * updateFollower2 can re-fetch the same kind of detail after a follow change. For that reload to
 * reach the right endpoint, loadUgcDetail has to run first.
 */
package com.app.chuanghehui.ui.activity.social.contact.presenter

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.DynamicCommentBean
import com.app.chuanghehui.model.QuestionListAnswerBean
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.ui.activity.social.view.DetailView
import com.app.chuanghehui.ui.activity.social.view.EmptyStateView

/**
 *描述:UgcDetailPresenter 知识详情的主持人
 */
class UgcDetailPresenter(mAct: BaseActivity, val view: DetailView) : EmptyStateView {

    private val activity = mAct

    /**
     * Written by loadUgcDetail and read by updateFollower2, which uses it to pick the endpoint for
     * the reload after a follow change.
     */
    private var lastObjectType = ""

    override fun loadDynamicComments(user_id: String, ugc_id: String, page: Int, object_type: String) {
        activity.httpRequest(
                activity.apiStoresBusiness.getDynamicCommentList(page, 10, user_id, ugc_id, object_type),
                success = {
                    it?.let {
                        // The second argument is true only for the first page: page=1 gives true
                        // and page=2 gives false, so the view can tell a fresh list from a later
                        // page of ten.
                        view.showDynamicComment(it, page == 1)
                    }
                },
                error = {}
        )
    }

    /**
     * A type of "1" follows and "2" unfollows. The tracking events fire before the request is
     * sent, so they are recorded even if the request later fails.
     */
    override fun updateFollower2(user_id: String, ugc_id: String, type: String) {
        if (type == "1") {
            EventTracker.trackEventDetailed("click", "followClick", "关注的点击", "UGC详情页", eventId = user_id)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "followClick", mapOf(
                            "event_source" to "UGC详情页",
                            "event_id" to user_id
                    ))

        } else if (type == "2") {
            EventTracker.trackEventDetailed("click", "unfollowClick", "取消关注的点击", eventId = user_id)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "unfollowClick", mapOf("event_id" to user_id))
        }

        activity.httpRequest(
                activity.apiStores.updateFollower(user_id, type),
                success = {
                    if (type == "1") {
                        // Any type other than "1" falls through to the unfollow message, including
                        // values that are neither "1" nor "2".
                        activity.toastCenter("关注成功")
                    } else {
                        activity.toastCenter("已取消关注")
                    }

                    loadUgcDetail(user_id, ugc_id, lastObjectType)
                },
                error = {},
                complete = {}
        )
    }

    override fun loadUgcDetail(user_id: String, ugc_id: String, object_type: String) {
        lastObjectType = object_type
        // Each object type maps to its own endpoint, yet every result goes to showViewPointDetail.
        // A type outside 1, 2, 3, 4, 5 and 7 sends no request and updates nothing.
        when (object_type) {
            "1" -> {
                activity.httpRequest(
                        activity.apiStoresBusiness.getViewPointDetail(user_id, ugc_id),
                        success = {
                            it?.let {
                                view.showViewPointDetail(it)
                            }
                        },
                        error = {}
                )
            }

            "5" -> {
                activity.httpRequest(
                        activity.apiStoresBusiness.getThirdArticleDetail(user_id, ugc_id),
                        success = {
                            it?.let {
                                view.showViewPointDetail(it)
                            }
                        },
                        error = {}
                )
            }

            "4" -> {
                activity.httpRequest(
                        activity.apiStoresBusiness.getArticleDetail(user_id, ugc_id),
                        success = {
                            it?.let {
                                view.showViewPointDetail(it)
                            }
                        },
                        error = {}
                )
            }

            "3" -> {
                activity.httpRequest(
                        activity.apiStoresBusiness.getAnswerDetail(user_id, ugc_id),
                        success = {
                            it?.let {
                                view.showViewPointDetail(it)
                            }
                        },
                        error = {}
                )
            }

            "2" -> {
                activity.httpRequest(
                        activity.apiStoresBusiness.getQuestionDetail(user_id, ugc_id),
                        success = {
                            it?.let {
                                view.showViewPointDetail(it)
                            }
                        },
                        error = {}
                )
            }
            "7"->{
                activity.httpRequest(
                    activity.apiStoresBusiness.getExerciseDetail(user_id, ugc_id),
                    success = {
                        it?.let {
                            view.showViewPointDetail(it)
                        }
                    },
                    error = {}
                )
            }
        }
    }



    override fun postExercisesComment(exercise_id: String, content: String, comment_id: String?) {

        var query=mapOf("exercise_id" to exercise_id,
            "content" to content)
        // When comment_id is null or empty, the body holds only exercise_id and content. When it
        // is present, for example "9", a third key carries it. Both branches post to the same
        // endpoint.
        if(comment_id.isNullOrEmpty()){
            activity.httpRequest(
                activity.apiStores.postExercisesComment(query),
                success = {
                    view.showMessage("发布成功")
                },
                error = {
                    DialogHelper.dismissLoadingDialog()
                }
            )
        }else{
            query=mapOf("exercise_id" to exercise_id,
                "content" to content,
                "comment_id" to comment_id)
            activity.httpRequest(
                activity.apiStores.postExercisesComment(query),
                success = {
                    view.showMessage("发布成功")
                },
                error = {
                    DialogHelper.dismissLoadingDialog()
                }
            )
        }
    }



    override fun postDynamicComment2(comment_ugc_id: String, content: String) {
        // The dialog is opened before the request and closed in both the success and the error
        // callback, so it stays up only while the post is in flight.
        DialogHelper.showLoadingDialog(activity)

        activity.httpRequest(
                activity.apiStores.postDynamicComment(comment_ugc_id, content, "0"),
                success = {
                    view.showMessage("发布成功")
                    DialogHelper.dismissLoadingDialog()
                },
                error = {
                    DialogHelper.dismissLoadingDialog()
                }
        )

    }

    /**
     * Pages ten answers at a time, and page 1 is flagged to the view the same way as in
     * loadDynamicComments.
     */
    override fun loadQuestionAnswers(user_id: String, ugc_id: String, page: Int, object_type: String) {
        activity.httpRequest(
                activity.apiStoresBusiness.getQuestionAnswerList(user_id, ugc_id, page, 10),
                success = {
                    it?.let {
                        view.showQuestionAnswers(it, page == 1)
                    }
                },
                error = {}
        )
    }
}
