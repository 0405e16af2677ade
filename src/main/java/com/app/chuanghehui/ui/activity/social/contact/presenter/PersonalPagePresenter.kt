/*
 * Presenter that turns personal-page actions into network calls through the hosting activity's
 * httpRequest and passes the results to a PersonalPageView. The delete-friend, blacklist and
 * follow actions show a toast on success and then call loadPersonalPage again, so the view redraws
 * from fresh server data. Their error and complete callbacks go to showError and hideLoading.
 * Avatar upload is a chain: fetch an OSS token, put the file on OSS under a random key behind a
 * cancellable progress dialog, then send that key to the profile endpoint and tell the view to
 * show the avatar.
 */
package com.app.chuanghehui.ui.activity.social.contact.presenter

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.OssClientUtils
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.OssTokenBean
import com.app.chuanghehui.ui.activity.BlackListctivity
import com.app.chuanghehui.ui.activity.social.view.LoadingView
import com.app.chuanghehui.ui.activity.social.view.PersonalPageView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.jetbrains.anko.startActivity
import java.util.UUID

/**
 * Implements LoadingView and keeps the activity both for issuing requests and as the context for
 * dialogs, toasts and navigation.
 */
class PersonalPagePresenter(activity: BaseActivity, view: PersonalPageView): LoadingView {
    var activity = activity
    val view = view

    /**
     * The OSS token from the server is needed to build the OSS client, so the upload itself only
     * starts inside the success callback.
     */
    override fun uploadAvatarFile(filePath: String) {
        activity.httpRequest(activity.getApiStores().getOssToken(),
                success = {
                    uploadToOss(filePath, it!!)
                })
    }

    override fun loadPersonalPage(user_id: String) {
        var requestParams = JsonObject()
        // The id arrives as a string but is sent as a number; toInt throws NumberFormatException
        // on a non-numeric id before any request is made.
        requestParams.addProperty("user_id", user_id.toInt())
        activity.httpRequest(activity.apiStoresBusiness.getPersonalPageUserInfo(requestParams),
                success = {
                    if (it != null) {
                        view.showPersonalInfo(it)
                    }

                },
                error = {
                    view.showError()
                }, complete = {
            view.hideLoading()
        })
    }

    /**
     * On success it reloads the same user's page so the view reflects the removed friendship, then
     * logs the deletion to both analytics channels.
     */
    override fun deleteFriend2(user_id: String) {
        activity.httpRequest(activity.getApiStores().deleteFriend(user_id),
                success = {
                    activity.toastCenter("操作成功")
                    loadPersonalPage(user_id)
                    EventTracker.logUmengEvent(MyApp.instance().applicationContext, "friendDeleteClick", mapOf("event_result" to "完成"))
                    EventTracker.trackEventDetailed("click", "friendDeleteClick", eventExt = "完成")
                }, error = {
            view.showError()
        }, complete = {
            view.hideLoading()
        })
    }

    override fun updateBlackList(user_id: String, type:String) {
        // After a successful change it opens the blacklist screen and also reloads this page.
        activity.httpRequest(activity.getApiStores().joinRemoveBlackList(user_id, type),
            success = {
                activity.toastCenter("操作成功")
                activity.startActivity<BlackListctivity>()
                loadPersonalPage(user_id)
            }, error = {
            view.showError()
        }, complete = {
            view.hideLoading()
        })
    }

    override fun updateFollow(user_id: String, type:String) {
        // Type "1" is logged as a follow and "2" as an unfollow; any other value is still sent to
        // the server, but with no analytics event.
        if (type =="1") {
            EventTracker.trackEventDetailed("click", "followClick", eventValue = "关注的点击", eventSource = "个人主页", eventId = user_id)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "followClick", mapOf("event_source" to "个人主页","event_id" to user_id))
        } else if(type == "2"){
            EventTracker.trackEventDetailed("click", "unfollowClick", eventValue = "取消关注的点击", eventId = user_id)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "unfollowClick", mapOf("event_id" to user_id))
        }


        // In the success toast only "1" gets the follow message; every other type shows the
        // unfollow message.
        activity.httpRequest(activity.getApiStores().updateFollower(user_id, type),
                success = {

                    if(type == "1") {
                        activity.toastCenter("关注成功")
                    } else {
                        activity.toastCenter("已取消关注")
                    }
                    loadPersonalPage(user_id)
                }, error = {
            view.showError()
        }, complete = {
            view.hideLoading()
        })
    }

    override fun loadDynamic(user_id: String, type:String, pageNo:Int) {
        // Requests pages of 10 items; pageNo == 1 is passed so the view knows it is receiving the
        // first page.
        activity.httpRequest(activity.apiStoresBusiness.getPersonalPageDynamic(pageNo, 10, user_id),
                success = {
                    if (it != null) {
                        view.showNews(it, pageNo==1)
                    }

                },
                error = {

                })
    }

    override fun reportUser(user_id: String, content:String, type:String) {
        // apply makes httpRequest and getApiStores resolve on the activity; on success the dialog
        // held by DialogHelper is dismissed before the thank-you toast.
        activity.apply {
            httpRequest(getApiStores().postReport(user_id, content, type),
                    success = {
                        DialogHelper.dismissExitRemarkDialog()
                        activity.toastCenter(activity.resources.getString(R.string.thanks_for_you_attention))
                    },
                    error = {

                    })
        }
    }

    private fun uploadToOss(filePath: String, ossTokenBean: OssTokenBean) {
        // Created first so the progress and completion callbacks can capture it, but configured
        // and shown only after the upload task exists, because its cancel button needs that task.
        val pd = ProgressDialog(activity)

        // A random UUID under the avatar/ prefix keeps uploads from overwriting each other; the
        // same key is later sent to the profile endpoint.
        var obj = "avatar/" + UUID.randomUUID().toString() + ".jpg"


        var oss = OssClientUtils.createOssClient(activity, ossTokenBean)

        var put = PutObjectRequest(ossTokenBean.bucket, obj, filePath)
        // Scales progress to the dialog's 0–100 range; multiplying before dividing keeps integer
        // division from truncating to 0, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25.
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
            pd.progress = (currentSize * 100 / totalSize).toInt()
        }

        // 异步上传时可以设置异步任务回调
        var uploadTask = oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                // Completion may be reported off the main thread, so the dialog work and the
                // follow-up request run on the UI thread.
                activity.runOnUiThread {
                    pd.dismiss()
                    var data = JsonObject()
                    // The profile endpoint takes avatar_img as a JSON array holding the object
                    // key, not a full URL.
                    var objArray = JsonArray()
                    objArray.add(obj)
                    data.add("avatar_img", objArray)
                    activity.httpRequest(activity.getApiStores().uploadPersonalInfo(data),
                            success = {
                                view.showAvatar()
                            })
                }
            }

            // Client and service exceptions are not inspected; either kind ends in the same
            // dismissal and alert.
            override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException?, serviceException: ServiceException?) {
                activity.runOnUiThread {
                    pd.dismiss()
                    showAlertDialog("头像上传失败，请检查您的图片")
                }
            }
        })


        // 这样在点击对话框上的按钮时调用task.cancel()可以取消异步上传任务
        pd.apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            max = 100
            // Cancels through the task handle that asyncPutObject returned and closes the dialog.
            setButton(ProgressDialog.BUTTON_NEUTRAL, "取消", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    uploadTask.cancel()
                    pd.dismiss()
                }
            })

            show()

        }

    }

    /**
     * Shows a single-button notice with the given text, built on the activity as its context.
     */
    fun showAlertDialog(text: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setTitle("提示")
        builder.setMessage(text)
        builder.setPositiveButton("确认", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        builder.create().show()

    }
}
