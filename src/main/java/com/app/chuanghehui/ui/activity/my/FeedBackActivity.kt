/*
 * Collects feedback text, an optional contact and picked image paths, uploads each image to OSS
 * under a generated object key, and posts the whole form to the feedback endpoint. startUpload
 * builds one key per image into uploadKeys and formParams, then requests an OSS token through
 * requestOssToken, passing this activity to OssTokenCallback. With no images it goes straight to
 * submitFeedback. The images list is shared with FeedBackPicAdapter and is replaced by picker
 * results in onActivityResult. Summary and contact text survive recreation through the saved-state
 * bundle.
 */
package com.app.chuanghehui.ui.activity.my

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.FeedBackPicAdapter
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.OssClientUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.model.OssTokenBean
import com.app.chuanghehui.commom.retrofit.BaseRespondBean
import com.app.chuanghehui.social.net.OkHttpClientManager
import com.app.chuanghehui.social.utils.FileUtil
import com.app.chuanghehui.social.utils.TimeUtil
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_feedback_layout.*
import java.util.IdentityHashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger


/**
 * 意见反馈
 */
class FeedBackActivity : BaseActivity() {

    private var imageAdapter: FeedBackPicAdapter? = null
    internal var ossToken: OssTokenBean? = null
    internal var progressDialog: ProgressDialog? = null
    private var summary: String = ""
    private var contact: String = ""

    /**
     * Local image paths; the same list object is handed to FeedBackPicAdapter, so it is changed in
     * place and the adapter notified.
     */
    internal var images: MutableList<String> = ArrayList()
    /**
     * Replaced with a fresh counter at zero in requestOssToken before each round of uploads.
     */
    internal var uploadCounter: AtomicInteger = AtomicInteger(0)
    private val imageKey = "img[]"
    /**
     * OSS object keys built in startUpload, index-aligned with images: uploadKeys[i] is the key
     * for images[i].
     */
    internal var uploadKeys: ArrayList<String> = ArrayList()
    /**
     * IdentityHashMap compares keys by reference, so repeated "img[]" entries stay separate only
     * as distinct String instances, while the literal "content" and "contact" keys replace their
     * earlier value when put again.
     */
    private var formParams: IdentityHashMap<String, String>? = IdentityHashMap()
    /**
     * Caps picker results at 3 in onActivityResult and handleSelectResult; paths from the
     * launching intent are capped separately in initData.
     */
    private val maxImages = 3
    /**
     * initData runs from both onCreate and onResume; this flag makes the intent's paths be
     * appended only on the first run.
     */
    private var srcPathsLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_layout)
        setStatusBarColor()
        initView()
        initListener()
        summary = savedInstanceState?.getString("summary") ?: ""
        contact = savedInstanceState?.getString("contact") ?: ""
        // Listeners are attached before fillForm, so restoring saved text also passes through
        // SummaryTextWatcher.
        initData()
        fillForm(summary, contact)
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onCreate.
        outState.putString("summary", fbEt_summary.text.toString())
        outState.putString("contact", fbEt_num.text.toString())
    }

    private fun initView() {
        fb_Rv.layoutManager = GridLayoutManager(this, 3)
        fb_Rv.itemAnimator = DefaultItemAnimator()
    }


    private fun initListener() {
        (findViewById<View>(R.id.fb_bank) as TextView).setOnClickListener(FeedBackBackClickListener(this))
        fbEt_summary.addTextChangedListener(SummaryTextWatcher(this))
        //设置提交按钮点击监听
        fb_Submit.setOnClickListener(SubmitClickListener(this))
    }

    private fun initData() {
        val tempList = intent.getStringArrayListExtra("srcPathList")
        if (null != tempList && !srcPathsLoaded) {
            srcPathsLoaded = true
            images.addAll(tempList)
            // Example: 12 paths from the intent exceed 9 and become subList(0, 8), the first 8;
            // exactly 9 paths are kept as they are.
            if (images.size > 9) {
                images = images.subList(0, 8)
            }
        }

        // The first call binds a new adapter to images; later calls from onResume only refresh it.
        if (imageAdapter == null) {
            imageAdapter = FeedBackPicAdapter(this, images)
            fb_Rv.adapter = imageAdapter
        } else {
            imageAdapter?.notifyDataSetChanged()
        }
        imageAdapter?.setOnResStateListener(FeedBackSubmitStateListener(this))
    }

    internal fun startUpload() {
        if (null == progressDialog) {
            progressDialog = ProgressDialog(this)
        }
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog?.setMessage("正在上传中...")
        progressDialog?.show()

        // Both collections are cleared first, so a repeated submit starts from a fresh set of
        // keys.
        uploadKeys.clear()
        formParams?.clear()
        if (images.isNotEmpty()) {
            for (index in images.indices) {
                val temp = FileUtil.getImageWidthHeight(images[index])
                val width = temp[0]
                val height = temp[1]
                val dateFile = TimeUtil.getNowTimeStr() + "/"
                val userIdFile = UserController.getUserInfo().user.id.toString() + "/"
                val uuidFile = UUID.randomUUID().toString()
                val sizeFile = "_${width}_$height"
                // Key shape is dynamic/<date>/<userId>/<uuid>_<width>_<height>.jpg; a 640x480
                // image gets the suffix "_640_480.jpg".
                uploadKeys.add("dynamic/" + dateFile + userIdFile + uuidFile + sizeFile + ".jpg")
                // IdentityHashMap 按引用区分键，每张图片需要一个新的 "img[]" 键实例
                formParams!!.put(StringBuilder(imageKey).toString(), uploadKeys[index])
            }
            // With images, submission continues after the token request; without them, the form is
            // posted at once.
            requestOssToken()
        } else {
            submitFeedback()
        }
    }

    private fun requestOssToken() {
        uploadCounter = AtomicInteger(0)
        var type = OssTokenTypeToken().type
        OkHttpClientManager.getmInstance().getNet<OssTokenBean>(AppConfig.domain + "api/oss-token", type, OssTokenCallback(this))
    }

    internal fun submitFeedback() {
        // Text is added only when non-blank after trimming, but the untrimmed text is what gets
        // sent.
        var conSize = fbEt_summary.text.toString().trim().length
        if (conSize != 0) {
            formParams!!.put("content", fbEt_summary.text.toString())
        }
        var numSize = fbEt_num.text.toString().trim().length
        if (numSize != 0) {
            formParams!!.put("contact", fbEt_num.text.toString())
        }

        if (images.isNotEmpty()) {

        }
        // 图片参数补全为完整的访问地址
        if (null != formParams) {
            // Every key other than content and contact is an image key; its OSS object key becomes
            // OSS_BASE_URL + "/" + "dynamic/....jpg".
            for (k in formParams!!.keys) {
                if (k == "content" || k == "contact") {
                    continue
                }
                // Writing through an existing key only replaces its value, so the map's structure
                // does not change while its keys are iterated.
                formParams!![k] = AppConfig.OSS_BASE_URL + "/"+ formParams!![k]
            }
            // FeedBackUploadResponse receives the server reply for this post.
            OkHttpClientManager.getmInstance()
                    .postMultiNet(AppConfig.domain + "api/cli/feedback/release", formParams, FeedBackUploadResponse(this))
        } else {
            Toast.makeText(this,"请添加内容后再发布！",Toast.LENGTH_LONG).show()
        }
    }

    private fun fillForm(summary: String, num: String) {
        fbEt_summary.setText(summary.toCharArray(), 0, summary.length)
        fbEt_num.setText(num.toCharArray(), 0, num.length)
    }

    internal fun uploadToOss(path: String, name: String, ossToken: OssTokenBean) {

        // A new client is created from the token on each call; name is one of uploadKeys and path
        // is the local file.
        val ossClient = OssClientUtils.createOssClient(this, ossToken)
        val put = PutObjectRequest(ossToken.bucket, name, path)
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->

        }

        // asyncPutObject returns immediately; the result arrives in FeedBackUploadCallback.
        ossClient.asyncPutObject(put, FeedBackUploadCallback(this))
    }

    internal fun showDialog(msg: String, success: Boolean) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(msg)
                .setPositiveButton(getString(R.string.str_ok), DismissDialogFinishListener(this, success))
        // Not cancelable, so only the OK button closes it, and that button passes success to
        // DismissDialogFinishListener.
        builder.setCancelable(false)
        builder.show()
    }

    // 处理图片选择结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Picker result: images is rebuilt from the selection, preferring compressed
                // paths, and handleSelectResult then rebuilds it again from the same data.
                // Example: with 5 picked, the loop adds 3 and breaks, and take(3) gives the same
                // first 3.
                188 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
                    if (selectList.isNotEmpty()) {
                        // LocalMedia 中 getPath() 为原图路径，getCompressPath() 为压缩后路径（需判断 isCompressed()），优先取压缩路径
                        images.clear()

                        for (item in selectList){
                            // The compressed path is used only when compression happened and that
                            // path is non-empty.
                            val cPath = if (item.isCompressed && item.compressPath.isNotEmpty()) item.compressPath else item.path
                            if(images.size == maxImages){
                                break
                            }
                            images.add(cPath)
                        }

                        imageAdapter?.selectedMedia = selectList
                        imageAdapter?.notifyDataSetChanged()

                    } else {
                        Toast.makeText(this, "资源不存在！", Toast.LENGTH_SHORT).show()
                    }
                    handleSelectResult(data)
                }
                909 -> {
                    handleSelectResult(data)
                }
            }
            // Runs only for RESULT_OK. Submit is enabled if the summary is non-blank or at least
            // one image exists; a blank summary with 0 images disables it and sets the gray
            // background.
            fb_Submit.isEnabled = !(fbEt_summary.text.toString().trim().isEmpty() && images.isEmpty())
            if (fb_Submit.isEnabled) {
                fb_Submit.setBackgroundResource(R.drawable.bg_pic_orange_border)
            } else {
                fb_Submit.setBackgroundResource(R.drawable.bg_orange_gray_border)
            }
        }
    }

    private fun handleSelectResult(data: Intent?) {

        // All selected paths are collected first, then only the first maxImages are kept, while
        // the adapter still receives the full selectList.
        val selectList = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
        if (selectList.isNotEmpty()) {
            val paths = ArrayList<String>()
            for (media in selectList) {
                val path = if (media.isCompressed && media.compressPath.isNotEmpty()) media.compressPath else media.path
                paths.add(path)
            }
            images.clear()
            images.addAll(paths.take(maxImages))

            imageAdapter?.selectedMedia = selectList
            imageAdapter?.notifyDataSetChanged()
        } else {
            Toast.makeText(this, "资源不存在！", Toast.LENGTH_SHORT).show()
        }
    }

}
