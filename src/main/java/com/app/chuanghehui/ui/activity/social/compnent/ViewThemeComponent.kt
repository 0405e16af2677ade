/*
 * Custom FrameLayout that inflates component_view_theme and fills it from a ThemeDetailBean:
 * author name, avatar, question title, participant count, company and job, and a follow or friend
 * button. bind wires those buttons to listeners that receive this view, the activity, the bean and
 * onUpdate. updateFellow logs a follow or unfollow event, sends updateFollower, and on success
 * shows a toast and calls onUpdate("success").
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.ThemeDetailBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class ViewThemeComponent(mContext: Context, attrs: AttributeSet) : FrameLayout(mContext, attrs) {


    private val context = mContext

    /**
     * Inflating into this in the init block puts the child views in place, so the findViewById
     * calls in bind can find them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.component_view_theme, this)
    }

    /**
     * Texts, button visibility and listeners are all set on every call, so binding again with a
     * new bean refreshes the whole view.
     */
    fun bind(activity: BaseActivity, data: ThemeDetailBean,onUpdate:(String) -> Unit){
        findViewById<TextView>(R.id.tv_username).text = data.tag_content.user_info?.nick_name
        findViewById<LinearLayout>(R.id.ll_question_title).apply{
            this.visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_question_title).text = data.tag_content.tag_info.title
        findViewById<TextView>(R.id.tv_question_person).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_participate_num).text = data.tag_content.join_num.toString()
        // If company or job is missing, whichever is present is shown alone, with null treated as
        // empty: company "A" with job null gives "A", and both set gives "A｜B".
        if(data.tag_content.user_info?.company.isNullOrEmpty() || data.tag_content.user_info?.job.isNullOrEmpty() ){
            findViewById<TextView>(R.id.tv_company_job).text =  (data.tag_content.user_info?.company ?: "") + (data.tag_content.user_info?.job ?: "")
        }else{
            findViewById<TextView>(R.id.tv_company_job).text =  data.tag_content.user_info?.company  + "｜"+data.tag_content.user_info?.job
        }


        // A null user_info makes is_friend == 0 false, so both buttons are hidden; they are also
        // hidden on the current user's own item, where the ids are compared as strings.
        if (data.tag_content.user_info?.is_friend == 0 && (UserController.getUserInfo().user.id != data.tag_content.user_info?.id.toString()) ) {
            // An is_fans value of 0 shows tv_fellowed; any other value shows tv_friend instead.
            if (data.tag_content.user_info?.is_fans == 0) {
                findViewById<TextView>(R.id.tv_fellowed).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_friend).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_fellowed).visibility = View.GONE
                findViewById<TextView>(R.id.tv_friend).visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.tv_fellowed).visibility = View.GONE
            findViewById<TextView>(R.id.tv_friend).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_fellowed).setOnClickListener(UserClickListener(this,activity,data,onUpdate))
        findViewById<TextView>(R.id.tv_friend).setOnClickListener(FriendVerifyClickListener(data,activity))
        // circleCropTransform crops the avatar to a circle; the avatar value is passed to Glide
        // unchanged, even when it is null.
        Glide.with(context)
            .load(data.tag_content.user_info?.avatar)
            .apply(RequestOptions.circleCropTransform())
            .into(findViewById<ImageView>(R.id.iv_header))
    }

    /**
     * fellow "1" logs followClick and "2" logs unfollowClick to both trackers; any other value
     * skips tracking, but the request is still sent.
     */
    internal fun updateFellow(activity:BaseActivity,userid: String, fellow: String,onUpdate:(String) -> Unit) {
        if (fellow == "1") {
            EventTracker.trackEventDetailed("click", "followClick", "", "", eventId = userid)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "followClick", mapOf("event_source" to "", "event_id" to userid))

        } else if (fellow == "2") {
            EventTracker.trackEventDetailed("click", "unfollowClick", "取消关注的点击", eventId = userid)
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "unfollowClick", mapOf("event_id" to userid))
        }


        // Only the first lambda does anything (a toast, then onUpdate("success")); the other two
        // are empty, so onUpdate is not called on any other outcome.
        activity. httpRequest(activity.apiStores.updateFollower(userid, fellow), {
            if (fellow == "1") {
                toastCenter(activity,"")
            } else{
                toastCenter(activity,"")
            }
            onUpdate("success")
        }, {
        }, {
        })
    }
}
