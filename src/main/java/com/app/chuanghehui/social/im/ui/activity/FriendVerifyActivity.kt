/*
 * Lets the user send a friend request to the account whose id arrives in the "identify" intent
 * extra. On creation it fills the greeting box with a default message built from the logged-in
 * user's company and nickname. It also asks the server for the target's nickname and, if one comes
 * back, puts it in the remark box. Tapping the toolbar's right button runs requestData: a null
 * response counts as success and closes the screen with RESULT_OK, while a JSON response describes
 * a limit and may open a dialog offering to follow the user instead. The greeting text survives
 * recreation under the key "friend_request_et".
 */
package com.app.chuanghehui.social.im.ui.activity

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.StudyRecord
import com.app.chuanghehui.model.AddFriendLimitBean
import com.app.chuanghehui.model.FriendNickname
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_am_friend_verify.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class FriendVerifyActivity : BaseActivity() {
    var context: Context = this
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_am_friend_verify)
        setStatusBarColor()
        // initView sets the default greeting before initListener attaches the watchers, so filling
        // in the default never runs the 150-character check.
        initView()
        initListener()
        getFriendNickname()
    }

    /**
     * The framework calls this after onCreate, so a saved greeting replaces the default text that
     * initView just wrote.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        applicationEt?.run {
            setText(savedInstanceState.getCharSequence("friend_request_et"))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the greeting on every save; the non-null assertion throws if the view is not
        // bound.
        outState.putCharSequence("friend_request_et", applicationEt!!.text)
    }

    private fun getFriendNickname(){
        var identify = intent.getStringExtra("identify")
        if(!identify.isNullOrEmpty()){
            // The remark box is filled only when the server returns a non-empty nickname; the
            // error and completion handlers are left empty, so a failure leaves the box blank.
            httpRequest(apiStores.getFriendNickname(identify),{
                if (!it?.nickname.isNullOrEmpty()){
                    et_add_remarks.setText(it?.nickname)
                    // Shows the clear icon directly; the remark watcher would also show it when
                    // the text changes.
                    iv_clear!!.visibility = View.VISIBLE
                }
            },{},{},false)
        }
    }

    private fun initListener() {
        applicationEt!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
               // The toast appears only when the length is exactly 150. A paste that jumps from
               // 140 to 160 characters shows nothing.
               if(editable.length==150){
                   this@FriendVerifyActivity.toastCenter("最多只能输入150个字哦～")
               }
            }
        })

        et_add_remarks!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Trimming with it <= ' ' drops spaces and control characters, so a remark of only
                // spaces hides the clear icon.
                if(TextUtils.isEmpty(et_add_remarks!!.text.toString().trim { it <= ' ' })){
                    iv_clear!!.visibility = View.GONE
                }else{
                    iv_clear!!.visibility = View.VISIBLE
                }
            }
        })
        iv_clear!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Setting empty text fires the watcher above, which hides the clear icon again.
                et_add_remarks!!.setText("")
            }
        })
    }

    private fun initView() {
        val user = UserController.getLoginBean().user
        applicationEt.setText("你好，我是${user.company}的${user.nickname}，很高兴认识你~")

    }

    override fun initToolBar(mToolbar: Toolbar?, tvTitle: TextView?, tvRight: TextView?, ivRight: ImageView?) {
        super.initToolBar(mToolbar, tvTitle, tvRight, ivRight)
        tvTitle!!.run {
            text = "申请添加好友"
        }
        tvRight!!.run {
            text = "发送"
            visibility = View.VISIBLE
            setTextColor(Color.parseColor("#B39761"))
            // Every tap sends a new request; nothing here disables the button while one is in
            // flight.
            setOnClickListener {
                requestData()
            }
        }
    }

    fun requestData() {
        // Both fields are trimmed before sending. Empty strings are still sent as they are.
        val reason = applicationEt!!.text.toString().trim { it <= ' ' }
        val nickname = et_add_remarks!!.text.toString().trim { it <= ' ' }
        val map = HashMap<String, String>()
        val followUser = intent.getStringExtra("identify")
        // Without an "identify" extra no request is made, so tapping the button does nothing.
        if (!followUser.isNullOrEmpty()) {
            // A null body means the request went through; any non-null body is read as a JSON
            // limit response.
            httpRequest(apiStores.AddFriend(followUser, reason,nickname),{ it: Any? -> // no data when the request is sent
                if(it==null){
                    EventTracker.logUmengEvent(MyApp.instance().applicationContext, "friendApplicationConfirmClick", mapOf(
                            "event_result" to "个人主页"
                        ))
                    EventTracker.trackEventDetailed("click", "friendApplicationConfirmClick", eventExt = "完成")

                    // The UI work is wrapped in runOnUiThread so the toast, the event post,
                    // setting the result and finish all run on the main thread.
                    runOnUiThread {
                        this@FriendVerifyActivity.toastCenter("好友请求发送成功！")
                        EventBus.getDefault().post(StudyRecord())
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }else{
                    EventTracker.logUmengEvent(MyApp.instance().applicationContext, "friendApplicationClick", mapOf("event_result" to "个人主页"))
                    EventTracker.trackEventDetailed("click", "friendApplicationClick", eventExt = "取消")
                    // getString and getInt throw JSONException when param1, param2, param3, title
                    // or follow is missing, and that would stop the callback.
                    val json = JSONObject(it.toString())
                    val param1 = json.getString("param1")
                    val param2 = json.getString("param2")
                    val param3 = json.getString("param3")
                    val title = json.getString("title")
                    val follow = json.getInt("follow")
                    runOnUiThread {
                        // A non-zero follow value only shows a toast. A zero value opens the limit
                        // dialog built from the parsed fields.
                        if(follow!=0){
                            toastCenter("本周添加好友人数已达上限，请在下周添加")
                        }else{
                            DialogHelper.showAddFriendLimitDialog(this, AddFriendLimitBean(param1, param2, param3, title, follow), object : ResultCallback2 {
                                override fun onCallback(ob: Any, obj: Any) {
                                    if (follow==0) {
                                        EventTracker.trackEventDetailed("click", "followClick", "关注的点击", "个人主页", eventId = followUser.toString())
                                        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "followClick", mapOf(
                                                "event_source" to "个人主页", "event_id" to followUser.toString()))
                                        // Sends the update with "1" for the target user. The
                                        // complete handler closes the dialog whether the call
                                        // succeeds or fails.
                                        httpRequest(apiStores.updateFollower(followUser, "1"), {
                                            this@FriendVerifyActivity.toastCenter("关注成功")

                                        }, error = {}, complete = {
                                            DialogHelper.dismissActivityDialog()
                                        })
                                    } else {
                                        this@FriendVerifyActivity.toastCenter("已经关注")
                                        DialogHelper.dismissActivityDialog()
                                    }
                                }
                            })
                        }
                    }

                }



            },{
                // Request errors are only logged under "TAG2"; the user sees no message and the
                // screen stays open.
                Logger.d("TAG2",it.toString())
            })
        }
    }
}
