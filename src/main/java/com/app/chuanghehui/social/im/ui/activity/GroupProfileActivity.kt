/*
 * Shows the profile screen of the IM group whose id arrives in the "identify" extra, using the
 * Tencent IM SDK to read the group's members, their profiles and the group details. onCreate sets
 * up a five-column member grid and fills it, and each onStart reloads the group name, announcement
 * and face image. Only when the current user is the group owner does onStart show the three
 * indicator images and attach the edit listeners. The owner can pick or shoot a square,
 * circle-cropped photo, which comes back through onActivityResult under code 188, gets an OSS
 * token and is uploaded with a progress dialog. Name and announcement edits are handed to
 * UpdateGroupInfoActivity with type 0 or 1.
 */
package com.app.chuanghehui.social.im.ui.activity

import android.Manifest.permission
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.app.chuanghehui.R
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.OssClientUtils
import com.app.chuanghehui.model.OssTokenBean
import com.app.chuanghehui.social.im.adapter.GroupMemAdapter
import com.app.chuanghehui.social.im.model.ImUserInfo
import com.app.chuanghehui.social.utils.GlideEngine
import com.app.chuanghehui.ui.activity.UpdateGroupInfoActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMGroupMemberInfo
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult
import com.tencent.imsdk.ext.group.TIMGroupManagerExt
import java.io.File
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

// 群资料
class GroupProfileActivity : BaseActivity() {
     private val TAG="GroupProfileActivity";

    /**
     * Group id read from the intent in onCreate; every IM call and the groupId extra sent to
     * UpdateGroupInfoActivity use it.
     */
    var identify: String ="";
    /**
     * Built lazily on the first selectPic call and reused afterwards, so its click listeners are
     * attached only once.
     */
    internal var selectResDialog: BottomSheetDialog?=null;

    /**
     * Uploads the chosen image under a random key of the form group/face/<uuid>.jpg and shows
     * upload progress in a horizontal ProgressDialog; the task closure receives the dialog and the
     * key to finish the work.
     */
    private fun putFileToOss(filePath: String, bean: OssTokenBean) {
        val pd = ProgressDialog(this)
        val randomFileName = AtomicReference<String?>("group/face/"+UUID.randomUUID().toString() + ".jpg")
        val oss = OssClientUtils.createOssClient(this, bean)
        val put = PutObjectRequest(bean.bucket, randomFileName.get(), filePath)
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
            val progress = (100 * currentSize / totalSize).toInt()
            pd.progress = progress
        }
        // The upload starts before the dialog is configured because the cancel button below needs
        // this task handle.
        val task = oss.asyncPutObject(put, GroupProfileActivityPutFileToOssTaskClosure(this, pd, randomFileName))

        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        // A max of 100 matches the percent scale computed in the progress callback.
        pd.max = 100
        pd.setButton(DialogInterface.BUTTON_NEUTRAL, "取消") { _, _ ->
            task.cancel()
            pd.dismiss()
        }
        pd.show()
    }

    /**
     * Plain confirmation alert; the confirm button is handled by
     * GroupProfileActivityShowDialogClosure.
     */
    internal fun showDialog(str: String) {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle("提示")
        dialog.setMessage(str)
        dialog.setPositiveButton("确认", GroupProfileActivityShowDialogClosure)
        dialog.create().show()
    }

    private fun uploadFile(filePath: String) {
        // Fetches a fresh OSS token first and uploads only on success; the !! makes a null token
        // body throw instead of uploading, and failures go to
        // GroupProfileActivityUploadFileClosure2.
        httpRequest(apiStores.getOssToken(), { putFileToOss(filePath, it!!) }, GroupProfileActivityUploadFileClosure2)
    }

    internal fun initData() {

        val identifyList=ArrayList<String>();
        identifyList.add(identify);

        if(identify!=null){
            /*获取群成员列表*/
            TIMGroupManagerExt.getInstance().getGroupMembers(identify, object : TIMValueCallBack<List<TIMGroupMemberInfo>> {
                override fun onError(i: Int, s: String) {

                }
                // Loads members first, then looks up all their user profiles in one call, because
                // the adapter is built from TIMUserProfile objects.
                override fun onSuccess(timGroupMemberInfos: List<TIMGroupMemberInfo>) {

                    // With no members the grid is left without an adapter.
                    if (timGroupMemberInfos.size<1){
                        return
                    }

                    val idList =ArrayList<String>();

                    // Member user ids are collected in list order for the profile lookup.
                    for (i in 0 until timGroupMemberInfos.size){

                        idList.add(timGroupMemberInfos[i].user)
                    }

                    /*获取群成员资料*/

                    TIMFriendshipManager.getInstance().getUsersProfile(idList, true, object : TIMValueCallBack<List<TIMUserProfile>> {
                        // Both error callbacks are empty, so a failed load just leaves the grid
                        // blank.
                        override fun onError(i: Int, s: String) {}
                        override fun onSuccess(timUserProfiles: List<TIMUserProfile>) {


                            // A new adapter replaces any previous one on every successful load.
                            findViewById<RecyclerView>(R.id.group_memRc).adapter= GroupMemAdapter(this@GroupProfileActivity,timUserProfiles)

                        }
                    })

                }
            })
        }

    }

    internal fun initListener(){

        findViewById<TextView>(R.id.cancelTv).setOnClickListener {

            // Taps are dropped whenever AppUtils.isClickAllowed returns false; every click handler
            // in this class uses the same guard.
            if (!AppUtils.isClickAllowed()) {
                return@setOnClickListener
            }

            finish()
        }
    }

    internal fun initView(){

        // Five members per row; this must be set before initData attaches the adapter.
        findViewById<RecyclerView>(R.id.group_memRc).layoutManager=GridLayoutManager(this,5);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 188 is the request code passed to forResult by both the gallery and the camera
            // options in selectPic.
            188 -> if (resultCode == Activity.RESULT_OK) {
                // 图片选择结果回调
                val list = PictureSelector.obtainMultipleResult(data)
                if (list.isNotEmpty()) {
                    // 已压缩且压缩路径非空时取压缩路径，否则取原图路径
                    var filePath =  if (list[0].isCompressed){
                        if (list[0].compressPath.isNotEmpty()) list[0].compressPath else list[0].path
                    }else{
                        list[0].path
                    }
                    uploadFile(filePath)

                } else {
                    // 说明还没选择头像
                    AppUtils.showCenteredIconToast(this,"图片不存在",null)
                }
            } else ->{

            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setStatusBarColor();

        // The layout must be set before initView, initListener and initData look up views.
        // initView runs before initData so the grid has its layout manager before an adapter
        // arrives.
        setContentView(R.layout.activity_group_profile)

        identify=intent.getStringExtra("identify")

        initView();

        initListener();

        initData();


    }

    /**
     * Group details are re-read each time the screen becomes visible, so changes made in
     * UpdateGroupInfoActivity appear on return.
     */
    override fun onStart() {
        super.onStart()
        
        val identfyList=ArrayList<String>();
        
        identfyList.add(identify)
        
        TIMGroupManagerExt.getInstance().getGroupInfo(identfyList, object : TIMValueCallBack<List<TIMGroupDetailInfoResult>> {
            override fun onError(i: Int, s: String) {}

            override fun onSuccess(timGroupDetailInfos: List<TIMGroupDetailInfoResult>) {

                for (t in timGroupDetailInfos){

                    // setLisftener is called only here, so the face, name and announcement rows
                    // respond only after the owner check passes; repeated onStart calls just
                    // replace the same listeners.
                    if(ImUserInfo.getInstance().id==t.groupOwner){
                        setLisftener();

                        findViewById<ImageView>(R.id.right0).visibility= View.VISIBLE;
                        findViewById<ImageView>(R.id.right1).visibility= View.VISIBLE;
                        findViewById<ImageView>(R.id.right2).visibility= View.VISIBLE;
                        
                    }else{

                        findViewById<ImageView>(R.id.right0).visibility= View.INVISIBLE;
                        findViewById<ImageView>(R.id.right1).visibility= View.INVISIBLE;
                        findViewById<ImageView>(R.id.right2).visibility= View.INVISIBLE;
                    }
                    
                    findViewById<TextView>(R.id.groupNameTV).text=t.getGroupName();

                    // An empty announcement shows a placeholder text, which the announcement click
                    // handler turns back into an empty string.
                    findViewById<TextView>(R.id.groupNotifyTv).text = if(t.groupNotification.isEmpty()) "暂无群公告。" else t.groupNotification

                    // A face image is loaded only for a non-empty URL; otherwise the ImageView
                    // keeps whatever the layout gives it.
                    if(t.faceUrl!=null&&t.faceUrl.length>0){


                        Glide.with(this@GroupProfileActivity)
                                .load(if(t.faceUrl.isEmpty()) R.drawable.ic_group_face_default else t.faceUrl)
                                .apply(RequestOptions.circleCropTransform())
                                .into(findViewById<ImageView>(R.id.ivGroupFace))


                    }
                   
                    
                }
                
            }
        })


    }

    // 选择图片
    fun selectPic(){

        // The camera output and compression folders are created up front because the picker is
        // told to write into them.
        if (!File(AppConfig.ROOT_PATH + "/CustomGroupPic").exists()) {
            File(AppConfig.ROOT_PATH + "/CustomGroupPic").mkdirs()
        }
        if (!File(AppConfig.ROOT_PATH + "/CompressGroupPic").exists()) {
            File(AppConfig.ROOT_PATH + "/CompressGroupPic").mkdirs()
        }

        // The sheet and its three option listeners are created only once; later calls only show it
        // again.
        if(selectResDialog==null){

            selectResDialog = BottomSheetDialog(this,R.style.BottomSheetDialogStyle)

            val layout= LayoutInflater.from(this).inflate(R.layout.dialog_select_group_pic,null)

            selectResDialog?.setContentView(layout)

            selectResDialog?.window?.setWindowAnimations(R.style.BottomDialogAnim)
            
            layout.findViewById<TextView>(R.id.photoAlbum).setOnClickListener {

                if (!AppUtils.isClickAllowed()) {
                    return@setOnClickListener
                }

                selectResDialog?.dismiss()
                
                // Gallery option: one image, cropped 1:1 inside a circular mask without drag or
                // rotation, then compressed, with the camera tile hidden.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.get())
                        .selectionMode(PictureConfig.SINGLE)
                        .setOutputCameraPath(AppConfig.ROOT_PATH + "/CustomGroupPic")
                        .compressSavePath(AppConfig.ROOT_PATH + "/CompressGroupPic")
                        .compress(true)
                        .circleDimmedLayer(true)        // 是否圆形裁剪
                        .showCropFrame(false)     // 是否现实框架
                        .withAspectRatio(1, 1)
                        .enableCrop(true)   // 是否裁剪
                        .scaleEnabled(true)      // 裁剪是否可放大缩小图片
                        .freeStyleCropEnabled(false)        // 裁剪框是否可拖拽
                        .rotateEnabled(false)               // 裁剪是否可旋转图片
                        .showCropGrid(false)  // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .isCamera(false)
                        .forResult(188)

            }


            layout.findViewById<TextView>(R.id.photoTakingPictures).setOnClickListener {

                if (!AppUtils.isClickAllowed()) {
                    return@setOnClickListener
                }

                selectResDialog?.dismiss();

                // Camera option uses the same crop and compression settings, so both paths return
                // a square compressed image under code 188.
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.get())
                        .selectionMode(PictureConfig.SINGLE)
                        .setOutputCameraPath(AppConfig.ROOT_PATH + "/CustomGroupPic")
                        .compressSavePath(AppConfig.ROOT_PATH + "/CompressGroupPic")
                        .compress(true)
                        .circleDimmedLayer(true)        // 是否圆形裁剪
                        .showCropFrame(false)     // 是否现实框架
                        .withAspectRatio(1, 1)
                        .enableCrop(true)   // 是否裁剪
                        .scaleEnabled(true)      // 裁剪是否可放大缩小图片
                        .freeStyleCropEnabled(false)        // 裁剪框是否可拖拽
                        .rotateEnabled(false)               // 裁剪是否可旋转图片
                        .showCropGrid(false)  // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .forResult(188)

            }

            layout.findViewById<TextView>(R.id.photoCancle).setOnClickListener {

                if (!AppUtils.isClickAllowed()) {
                    return@setOnClickListener
                }

                selectResDialog?.dismiss()


            }
        }

        selectResDialog?.show();

    }

    internal fun setLisftener() {

        findViewById<RelativeLayout>(R.id.rlGroupFace).setOnClickListener {
            if (!AppUtils.isClickAllowed()) {
                return@setOnClickListener
            }

            // On M and later, if storage permission is not granted, the tap requests it with code
            // 86 instead of opening the picker. Before M the permission is granted at install, so
            // selectPic runs directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                            arrayOf(permission.WRITE_EXTERNAL_STORAGE),
                            86)
                }else{
                    selectPic();
                }
            }else{
                selectPic();
            }
        }

        findViewById<RelativeLayout>(R.id.rlGroupName).setOnClickListener {

            if (!AppUtils.isClickAllowed()) {
                return@setOnClickListener
            }

            // Type 0 opens the editor for the group name, prefilled with the name currently shown.
            val it= Intent(this,UpdateGroupInfoActivity::class.java);

            it.putExtra("content", findViewById<TextView>(R.id.groupNameTV).text.toString());

            it.putExtra("groupId", identify);

            it.putExtra("type",0);

            startActivity(it);

        }

        findViewById<LinearLayout>(R.id.llGroupNotify).setOnClickListener {

            if (!AppUtils.isClickAllowed()) {
                return@setOnClickListener
            }

            val it= Intent(this,UpdateGroupInfoActivity::class.java);

            // The placeholder text is mapped back to an empty string so the announcement editor
            // does not start with it. Type 1 selects the announcement.
            val content = if (findViewById<TextView>(R.id.groupNotifyTv).text.toString() == "暂无群公告。") "" else findViewById<TextView>(R.id.groupNotifyTv).text.toString()

            it.putExtra("content", content);

            it.putExtra("groupId", identify);

            it.putExtra("type",1);

            startActivity(it);


        }

    }
}
