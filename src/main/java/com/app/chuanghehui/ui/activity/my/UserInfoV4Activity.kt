/*
 * Lets the signed-in user edit profile fields, pick and upload an avatar, and optionally continue
 * to an activity enrollment. Every edit is written into the loginBean field and then passed to
 * updateToolbarRight. An edit can be typed into a watched text field, chosen from a list dialog,
 * or returned from the industry or area screens. updateToolbarRight sends the whole profile to the
 * server and, on reply, saves loginBean locally and refreshes the completion hint. Avatar changes
 * run from selectPic through onActivityResult, uploadFile, putFileToOss and AvatarUploadCallback,
 * which registers the uploaded URL with the server. EventBus registration spans onCreate to
 * onDestroy so that onAvatarChangeEvent can reload the avatar.
 */
package com.app.chuanghehui.ui.activity.my

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.ConfigManager
import com.app.chuanghehui.commom.utils.DialogCallbackV2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.OssClientUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.event.OrderInfo
import com.app.chuanghehui.event.StudyRecord
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.OssTokenBean
import com.app.chuanghehui.ui.view.CustomAlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.PictureSelector
import com.app.chuanghehui.social.utils.GlideEngine
import com.luck.picture.lib.config.PictureMimeType
import kotlinx.android.synthetic.main.activity_user_info.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * The listener and watcher classes are inner classes so they can reach loginBean, the helper
 * methods and the synthetic view properties of this activity directly.
 */
@Suppress("DEPRECATION")
class UserInfoV4Activity : BaseActivity() {

    private val TAG = UserController::class.java.simpleName

    private lateinit var toolbarRightTV: TextView
    private var dialog: CustomAlertDialog? = null
    /**
     * Read once when the activity is constructed. Every edit mutates this object, and
     * updateToolbarRight sends and saves it, so its fields are what the server receives.
     */
    val loginBean = UserController.instance.getLoginBean()
    internal var activityId: String? = null
    private val genderRequestCode = 1002
    private val educationRequestCode = 1004
    private val industryRequestCode = 1005
    internal val areaRequestCode = 1006
    /**
     * The choice dialogs store the chosen string itself, not its index. For example, picking index
     * 3 here saves "80后" as the birthday.
     */
    private val ageOptions: ArrayList<String> = arrayListOf("50后", "60后", "70后", "80后", "90后", "00后")
    internal val genderOptions: ArrayList<String> = arrayListOf("先生", "女士")
    internal val educationOptions: ArrayList<String> = arrayListOf("大专及以下", "本科", "硕士", "博士及以上")

    /**
     * Carries the delayed close message posted by showResultDialog.
     */
    private val messageHandler: Handler = ActivityHandler(this)

    // 积分弹窗展示后关闭弹窗并退出页面
    class ActivityHandler(context: UserInfoV4Activity) : Handler() {

        // Held weakly so a pending delayed message does not keep a finished activity reachable; if
        // the activity has been collected, handleMessage simply returns.
        private val mActivity: WeakReference<UserInfoV4Activity> = WeakReference(context)

        override fun handleMessage(msg: Message) {
            val activity = mActivity.get() ?: return
            // Only what == 1, the message built in showResultDialog, is handled; any other value
            // is ignored.
            when (msg.what) {
                1 -> {
                    activity.dialog?.dismiss()
                    activity.finish()
                }
            }
        }
    }

    override fun initToolBar(toolbar: Toolbar?, title: TextView?, toolbarRight: TextView?, iconToolBack: ImageView?) {
        super.initToolBar(toolbar, title, toolbarRight, iconToolBack)
        title?.text = "编辑个人资料"
        // Stored for updateToolbarRight, which reads this lateinit field; reading it before
        // initToolBar has run would throw.
        toolbarRightTV = toolbarRight!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentViewWithToolBar(R.layout.activity_user_info)
        setStatusBarColor()

        // 设置EventBus
        EventBus.getDefault().register(this)

        val orderToolbar = findViewById<TextView>(R.id.toolbarTitleTv)
        orderToolbar.text = "编辑个人资料"

        // 从活动报名进入时携带的活动id
        activityId = intent.getStringExtra("activity_id")
        // Both a null and an empty extra mean an ordinary profile edit; only a non-empty id
        // switches to enrollment mode with the submit button.
        if (activityId != null && activityId != "") {
            toolbarTitleTv?.text = "请完善报名信息"
            activitySubmitTV.visibility = View.VISIBLE
            activitySubmitTV.setOnClickListener(ActivityEnrollClickListener())
        }
        val avatarURL = UserController.instance.getLoginBean().user.avatar
        // An empty avatar URL falls back to the bundled default head image; both are drawn cropped
        // to a circle.
        Glide.with(this)
                .load(if (avatarURL.isEmpty()) R.mipmap.defaultuserhead else avatarURL)
                .apply(RequestOptions.circleCropTransform())
                .into(avatarIV)
        // The return row only closes the screen; changes have already been sent edit by edit
        // through updateToolbarRight.
        ll_return.setOnClickListener(UserInfoFinishClickListener())

        avatarIV.setOnClickListener(AvatarClickListener())

        // Runs before the text watchers below are attached, so filling the fields here does not
        // trigger updateToolbarRight and a server save.
        fillUserInfo()

        nickNameTV.addTextChangedListener(NickNameTextWatcher())
        genderRL.setOnClickListener(GenderClickListener())
        birthdayRL.setOnClickListener(BirthdayClickListener())
        areaRL.setOnClickListener(StateListClickListener())
        majorTV.addTextChangedListener(MajorTextWatcher())
        educationRL.setOnClickListener(EducationClickListener())
        schoolTV.addTextChangedListener(SchoolTextWatcher())
        industryRL.setOnClickListener(IndustryClickListener())
        companyTV.addTextChangedListener(CompanyTextWatcher())
        jobTV.addTextChangedListener(JobTextWatcher())
        refreshHints()
        iv_hint_close.setOnClickListener(HintsHideClickListener())
        // Exactly one of the area picker row and the plain area text is shown, depending on the
        // user controller's flag.
        if (!UserController.instance.isAreaVisible()) {
            ll_area.visibility = View.GONE
            areaTV.visibility = View.VISIBLE
        } else {
            ll_area.visibility = View.VISIBLE
            areaTV.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        // 注销EventBus
        EventBus.getDefault().post(StudyRecord())
        EventBus.getDefault().unregister(this)
    }

    /**
     * Updates the reward text first, then keeps the hint bar visible until UserController reports
     * the profile as complete; updateToolbarRight calls this after every save.
     */
    fun refreshHints() {
        showScoreHint()
        if (!UserController.isInfoComplete()) {
            Rl_hints.visibility = View.VISIBLE
        } else {
            Rl_hints.visibility = View.GONE
        }
    }

    internal fun updateToolbarRight() {
        // Reveals the done button, which only closes the screen; the actual save happens
        // immediately below on each change.
        toolbarRightTV.visibility = View.VISIBLE
        toolbarRightTV.setTextColor(resources.getColor(R.color.text_blue))
        toolbarRightTV.text = "完成"
        toolbarRightTV.setOnClickListener(FinishOnClickListener())
        // Sends every profile field at once, not just the one that changed, so each keystroke in a
        // watched field results in a full update request.
        httpRequest(apiStores.putUserInfoV4(
                loginBean.user.nickname,
                loginBean.user.gender,
                loginBean.user.company,
                loginBean.user.job,
                loginBean.user.industry,
                loginBean.user.area,
                loginBean.user.business_school,
                loginBean.user.birthday,
                loginBean.user.education,
                loginBean.user.major

        ),  {
            // The local copy is saved inside the response handler, and completion status is then
            // reported to analytics as 完成 or 未完成 depending on finish_personal_information.
            UserController.saveLoginBean(this@UserInfoV4Activity, loginBean)
            val finish_status = it!!.finish_status
            val finish_personal_information = it.finish_personal_information
            if (finish_personal_information) {
                // 完善信息的完成状态：完成
                EventTracker.trackEventDetailed("click", "personalInformationState", eventValue = "完善信息的完成状态", eventExt = "完成")

                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "personalInformationState", mapOf(Pair("event_result", "完成")))


            } else {
                // 完善信息的完成状态：未完成
                EventTracker.trackEventDetailed("click", "personalInformationState", eventValue = "完善信息的完成状态", eventExt = "未完成")

                EventTracker.logUmengEvent(MyApp.instance().applicationContext, "personalInformationState", mapOf(Pair("event_result", "未完成")))

            }
            // When finish_status is 2, a reward dialog is shown, and it closes the screen about
            // three seconds later through messageHandler.
            if (finish_status == 2) {
                showResultDialog(it.point.toString(), it.message)
            }
            refreshHints()
        })
    }

    private fun showScoreHint() {
        // Each config item of type 1 overwrites the text, so with several such items the last one
        // wins; with a null config the hint text stays as laid out.
        if (ConfigManager.config != null) {
            for (item in ConfigManager.config!!.itemList) {
                if (item.type == 1) {
                    tv_score.text = "完善全部信息可获得${item.point}积分"
                }
            }
        }
    }

    /*
     *  活动报名提交
    */
    inner class ActivityEnrollClickListener : View.OnClickListener {
        /**
         * Hands the same activity id to the enrollment screen and closes this one, so going back
         * from enrollment does not land here.
         */
        override fun onClick(p0: View?) {
            val intent = Intent(this@UserInfoV4Activity, ActivityEnrollActivity::class.java)
            intent.putExtra("activity_id", activityId)
            startActivity(intent)
            finish()
        }
    }

    inner class UserInfoFinishClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            finish()
        }
    }

    inner class FinishOnClickListener : View.OnClickListener {
        /**
         * Only closes the screen; saves are sent per edit, so no extra request is needed here.
         */
        override fun onClick(p0: View?) {
            finish()
        }
    }

    inner class HintsHideClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            // Hides the hint bar only until the next refreshHints call, which shows it again while
            // the profile is incomplete.
            Rl_hints.visibility = View.GONE
        }
    }

    inner class BirthdayClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            // Selecting an entry saves it to loginBean, shows it, and triggers a full save;
            // dismissing the dialog changes nothing.
            AlertDialog.Builder(this@UserInfoV4Activity)
                    .setItems(ageOptions.toTypedArray()) { _, which ->
                        loginBean.user.birthday = ageOptions[which]
                        birthdayTV.text = ageOptions[which]
                        updateToolbarRight()
                    }
                    .show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 86 is handled; other codes just reach the base implementation.
        when (requestCode) {
            86 -> {
                if (permissions.isEmpty()) {
                    return
                }
                // 只要有一项权限已授予就不再提示
                if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                    return
                }
                // Permission names not listed below fall to the generic message in the else
                // branch.
                permissions.forEach {
                    when (it) {
                        "android.permission.READ_EXTERNAL_STORAGE" -> Toast.makeText(this, "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“创合汇”，开启存储权限。", Toast.LENGTH_SHORT).show()

                        "android.permission.WRITE_EXTERNAL_STORAGE" -> Toast.makeText(this, "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“创合汇”，开启存储权限。", Toast.LENGTH_SHORT).show()

                        "android.permission.RECORD_AUDIO" -> Toast.makeText(this, "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“创合汇”，开启录音权限。", Toast.LENGTH_SHORT).show()
                        "android.permission.CAMERA" -> Toast.makeText(this, "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“创合汇”，开启相机权限。", Toast.LENGTH_SHORT).show()

                        "android.permission.READ_CONTACTS" -> Toast.makeText(this, "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“创合汇”，开启读取联系人权限。", Toast.LENGTH_SHORT).show()

                        "android.permission.CALL_PHONE" -> Toast.makeText(this, "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“创合汇”，开启拨打电话权限。", Toast.LENGTH_SHORT).show()

                        "android.permission.ACCESS_FINE_LOCATION" -> Toast.makeText(this, "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“创合汇”，开启定位权限。", Toast.LENGTH_SHORT).show()

                        else -> Toast.makeText(this, "您已关闭应用权限，请进入手机设置——应用——权限管理——找到“创合汇”，开启权限。", Toast.LENGTH_SHORT).show()

                    }
                }
            }
        }
    }

    /*
    user name
     */
    inner class NickNameTextWatcher : TextWatcher {
        /**
         * Reads the view's text rather than the Editable argument; the other watchers below follow
         * the same pattern for their own field.
         */
        override fun afterTextChanged(p0: Editable?) {
            loginBean.user.nickname = nickNameTV.text.toString()
            updateToolbarRight()
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

    }

    /*
    major info
     */
    inner class MajorTextWatcher : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            loginBean.user.major = majorTV.text.toString()
            updateToolbarRight()
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    }

    /*
    school info
     */
    inner class SchoolTextWatcher : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            loginBean.user.business_school = schoolTV.text.toString()
            updateToolbarRight()

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    }

    /*
   work info
    */

    inner class CompanyTextWatcher : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            loginBean.user.company = companyTV.text.toString()
            updateToolbarRight()
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    }

    inner class JobTextWatcher : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            loginBean.user.job = jobTV.text.toString()
            updateToolbarRight()
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    }

    inner class IndustryClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            val intent = Intent(this@UserInfoV4Activity, IndustryActivity::class.java)
            // The current industry is passed in, and the new choice comes back as resultValue
            // under industryRequestCode.
            intent.putExtra("industry", loginBean.user.industry)
            startActivityForResult(intent, industryRequestCode)
        }

    }

    inner class StateListClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            val intent = Intent(this@UserInfoV4Activity, StateListActivity::class.java)
            // The chosen area arrives as resultValue in onActivityResult under areaRequestCode.
            startActivityForResult(intent, areaRequestCode)
        }

    }


    inner class EducationClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            AlertDialog.Builder(this@UserInfoV4Activity)
                    .setItems(educationOptions.toTypedArray()) { _, which ->
                        loginBean.user.education = educationOptions[which]
                        educationTV.text = educationOptions[which]
                        updateToolbarRight()
                    }
                    .show()
        }

    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored entirely, including the fillUserInfo refresh at
        // the end.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 188 is the request code passed to forResult in PhotoPickCallback, for both
                // gallery and camera.
                188 -> {
                    // 图片选择
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.isNotEmpty()) {
                        var selectPath: String = selectList[0].path
                        // The compressed file is uploaded only when compression happened and
                        // produced a non-empty path; otherwise the original path is used.
                        if (selectList[0].isCompressed) {
                            if (selectList[0].compressPath.isNotEmpty()) {
                                selectPath = selectList[0].compressPath
                            }
                        }
                        uploadFile(selectPath)
                    } else {
                        val toast = Toast.makeText(this, "图片不存在", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }

                industryRequestCode -> {
                    val resultValue = data!!.getStringExtra("resultValue")
                    // The returned value replaces loginBean's industry; industryTV is updated by
                    // the fillUserInfo call after the when block.
                    loginBean.user.industry = resultValue
                    updateToolbarRight()
                }
                areaRequestCode -> {
                    val resultValue = data!!.getStringExtra("resultValue")
                    loginBean.user.area = resultValue
                    // After a pick, the picker row is hidden and the plain text is shown, even if
                    // isAreaVisible chose the row in onCreate.
                    ll_area.visibility = View.GONE
                    areaTV.visibility = View.VISIBLE
                    updateToolbarRight()
                }
            }
            // The watchers are attached by now, so resetting the editable fields here fires their
            // afterTextChanged handlers, and each of them calls updateToolbarRight again.
            fillUserInfo()
        }
    }

    /*
     * 头像上传
     */
    private fun uploadFile(filePath: String) {
        // The token request must complete before any upload starts; putFileToOss receives the
        // token bean asserted non-null.
        httpRequest(apiStores.getOssToken(), { putFileToOss(filePath, it!!) })
    }

    private fun putFileToOss(filePath: String, data: OssTokenBean) {
        val pd = ProgressDialog(this)
        // Each upload gets a fresh random key of the form avatar/<uuid>.jpg, so a new avatar never
        // overwrites an earlier object.
        val ossFileDir = "avatar" + "/" + UUID.randomUUID().toString() + ".jpg"
        val oss = OssClientUtils.createOssClient(this, data)
        val put = PutObjectRequest(data.bucket, ossFileDir, filePath)
        //异步上传时可以设置进度回调
        put.setProgressCallback(UploadProgressListener(pd))
        // The task is started before the dialog is configured and shown. The callbacks share pd,
        // and the task handle is kept only for the cancel button.
        val task = oss.asyncPutObject(put, AvatarUploadCallback(pd, ossFileDir))
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        // A max of 100 matches the whole-number percentage that UploadProgressListener writes.
        pd.max = 100
        pd.setButton(DialogInterface.BUTTON_NEUTRAL, "取消", UploadCancelListener(task, pd))
        pd.show()
    }

    /*
    avatar
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvatarChangeEvent(event: OrderInfo) {
        // Reloads from UserController rather than loginBean, so it shows whatever avatar was last
        // stored there; the event's contents are not used.
        Glide.with(this)
                .load(UserController.instance.getLoginBean().user.avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(avatarIV)
    }

    inner class GenderClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            AlertDialog.Builder(this@UserInfoV4Activity)
                    .setItems(genderOptions.toTypedArray()) { _, which ->
                        loginBean.user.gender = genderOptions[which]
                        genderTV.text = genderOptions[which]
                        updateToolbarRight()
                    }
                    .show()
        }

    }


    /*
    选择头像来源
     */
    inner class PhotoPickCallback : DialogCallbackV2() {

        /**
         * Gallery and camera differ only in the open call; both crop to 200 by 200, compress, and
         * return under request code 188.
         */
        override fun doPositiveClick() {
            // 进入PictureSelector相册
            PictureSelector.create(this@UserInfoV4Activity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.get())
                    .enableCrop(true)
                    .compress(true)
                    .cropImageWideHigh(200, 200)
                    .forResult(188)
        }

        override fun doNegativeClick() {
            // 进入PictureSelector拍照
            PictureSelector.create(this@UserInfoV4Activity)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.get())
                    .enableCrop(true)
                    .compress(true)
                    .cropImageWideHigh(200, 200)
                    .forResult(188)
        }

        override val positiveTitle: String
            get() = "相册"

        override val negativeTitle: String
            get() = "拍照"

    }

    /**
     * Receives the progress dialog and the object key so the success path can build the public
     * URL.
     */
    inner class AvatarUploadCallback(pd: ProgressDialog, fileName: String)
        : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

        private val pd = pd
        private val fileName = fileName

        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
            // Dialog, request and view work are posted to the UI thread with runOnUiThread.
            runOnUiThread {
            try {
                pd.hide()
                // The URL is the configured OSS base plus the object key, for example
                // OSS_BASE_URL/avatar/<uuid>.jpg.
                val url = "${AppConfig.OSS_BASE_URL}/$fileName"
                httpRequest(apiStores.putAvatarV4(url), {
                    // Reads the login bean again from UserController instead of using the
                    // activity's loginBean field.
                    val loginBean = UserController.instance.getLoginBean()
                    // Only a code of "0" updates the stored avatar and redraws it; any other code
                    // leaves the old avatar in place and shows nothing.
                    if (it.code == "0") {
                        loginBean.user.avatar = url
                        UserController.saveLoginBean(this@UserInfoV4Activity, loginBean)

                        Glide.with(this@UserInfoV4Activity)
                                .load(url)
                                .apply(RequestOptions.circleCropTransform())
                                .into(avatarIV)
                    }
                })
                // Dismissed right after the server request is issued, without waiting for its
                // reply.
                pd.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            }

        }

        override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
            runOnUiThread {
            pd.hide()
            // Both checks are independent, so a failure carrying a client and a service exception
            // shows two dialogs.
            if (clientException != null) {
                clientException.printStackTrace()
                showDialog("客户端异常:" + clientException.message)
            }
            if (serviceException != null) {
                serviceException.printStackTrace()
                showDialog("http请求失败，错误码：" + serviceException.statusCode + "，内容：" + serviceException.message + "，头：" + serviceException.rawMessage)
            }
            }
        }

    }


    class UploadProgressListener(progressDialog: ProgressDialog) : OSSProgressCallback<PutObjectRequest> {

        private val progressDialog = progressDialog

        override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
            // Integer percent; for example, 512 of 2048 bytes gives 512 * 100 / 2048 = 25.
            progressDialog.progress = (currentSize * 100 / totalSize).toInt()
        }

    }

    class UploadCancelListener(task: OSSAsyncTask<PutObjectResult>, progressDialog: ProgressDialog) : DialogInterface.OnClickListener {

        private val task = task
        private val progressDialog = progressDialog

        override fun onClick(dialog: DialogInterface?, which: Int) {
            // Cancels the upload and closes the dialog; no result dialog is shown from here.
            task.cancel()
            progressDialog.dismiss()
        }

    }

    inner class AvatarClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            selectPic()
        }

    }


    private fun fillUserInfo() {
        // Editable fields get new Editable instances, while choice fields get plain strings.
        nickNameTV.text = Editable.Factory.getInstance().newEditable(loginBean.user.nickname)
        genderTV.text = loginBean.user.gender
        birthdayTV.text = loginBean.user.birthday
        // An empty or null area, or any value containing the text null such as "null null", is
        // shown blank.
        if (loginBean.user.area.isNullOrEmpty() || loginBean.user.area.contains("null")) {
            areaTV.text = ""
        } else {
            areaTV.text = loginBean.user.area
        }
        educationTV.text = loginBean.user.education
        majorTV.text = Editable.Factory.getInstance().newEditable(loginBean.user.major)
        schoolTV.text = Editable.Factory.getInstance().newEditable(loginBean.user.business_school)
        industryTV.text = loginBean.user.industry
        companyTV.text = Editable.Factory.getInstance().newEditable(loginBean.user.company)
        jobTV.text = Editable.Factory.getInstance().newEditable(loginBean.user.job)
    }

    internal fun selectPic() {
        // Creates the two working folders under AppConfig.ROOT_PATH if they are missing, then
        // opens the source dialog whose buttons map to gallery and camera.
        if (!File("${AppConfig.ROOT_PATH}/CustomPic").exists()) {
            File("${AppConfig.ROOT_PATH}/CustomPic").mkdirs()
        }
        if (!File("${AppConfig.ROOT_PATH}/CompressPic").exists()) {
            File("${AppConfig.ROOT_PATH}/CompressPic").mkdirs()
        }
        DialogHelper.showTipDialog(this, PhotoPickCallback())
    }

    /**
     * content is the point count as text and becomes the dialog title; the dialog is stored so the
     * handler and onDestroy can dismiss it.
     */
    private fun showResultDialog(content: String, message: String) {
        val customBuilder = CustomAlertDialog.Builder(this)
        customBuilder.setIcon(R.mipmap.icon_challenge_success)
        customBuilder.setTitle(content)
        customBuilder.setMessage(message)
        dialog = customBuilder.build()
        dialog!!.show()
        val msg = Message()
        msg.what = 1
        // After 3000 ms, ActivityHandler dismisses the dialog and finishes the activity.
        messageHandler.sendMessageDelayed(msg, 3000)
    }

    /**
     * A plain confirm-only dialog, used here for avatar upload failure messages.
     */
    internal fun showDialog(content: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage(content)
        builder.setPositiveButton("确认", DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
        builder.create().show()
    }

}
