/*
 * Displays the signed-in user's avatar, nickname and a QR code fetched from the server, and lets
 * the user send, share or save an image of that QR card. onCreate binds the views and fills in the
 * user info, registers this activity for the four action rows, then requests the code. The success
 * callback turns the returned string into a bitmap on qrCodeImage. Sending to a contact captures
 * the card at once, while the session, timeline and save actions record a target in shareTarget
 * and post shareRunnable to run later.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.chuanghehui.R;
import com.app.chuanghehui.commom.base.BaseActivity;
import com.app.chuanghehui.commom.utils.AppUtils;
import com.app.chuanghehui.commom.utils.DialogHelper;
import com.app.chuanghehui.commom.utils.PermissionUtils;
import com.app.chuanghehui.commom.utils.UserController;
import com.app.chuanghehui.model.LoginBean;
import com.app.chuanghehui.social.im.ui.activity.ContactsActivity;
import com.app.chuanghehui.ui.activity.alumnus.qrcode.BitmapEncoder;
import com.bumptech.glide.Glide;

public class MyQRCodeActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout qrCardLayout;
    private ImageView avatarImage;
    private TextView nicknameText;
    private TextView tipText;

    ImageView qrCodeImage;
    private LinearLayout shareToFriendLayout;
    private LinearLayout shareToSessionLayout;
    private LinearLayout shareToTimelineLayout;
    private LinearLayout saveLocalLayout;

    Bitmap qrBitmap;
    /**
     * Destination chosen by the last share or save tap; empty until one of those rows is tapped.
     */
    String shareTarget = "";

    private void initData() {
        DialogHelper.INSTANCE.showLoadingDialog(this);
        // The loading dialog opened above is closed by either the success or the error callback,
        // whichever runs.
        httpRequest(getApiStores().getMyQRCode(), new QrCodeSuccessCallback(this), new QrCodeErrorCallback(this),
                new QrCodeFinishCallback(this),
                false);
    }


    private void initListener() {
        shareToFriendLayout.setOnClickListener(this);
        shareToSessionLayout.setOnClickListener(this);
        shareToTimelineLayout.setOnClickListener(this);
        saveLocalLayout.setOnClickListener(this);
    }

    private void initView() {
        qrCardLayout = findViewById(R.id.qr_code_rl);
        avatarImage = findViewById(R.id.avatar_circle_iv);
        nicknameText = findViewById(R.id.nickname_tv);
        tipText = findViewById(R.id.tip_tv);
        qrCodeImage = findViewById(R.id.qr_code_image);
        shareToFriendLayout = findViewById(R.id.share_to_friend_ll);
        shareToSessionLayout = findViewById(R.id.share_to_session_ll);
        shareToTimelineLayout = findViewById(R.id.share_to_timeline_ll);
        saveLocalLayout = findViewById(R.id.save_local_ll);
        showUserInfo();

    }

    private void showUserInfo() {
        // With no cached user info the header keeps its layout defaults and no avatar is loaded.
        if (UserController.INSTANCE.getUserInfo() != null && UserController.INSTANCE.getUserInfo().getUser() != null) {
            LoginBean.User user = UserController.INSTANCE.getUserInfo().getUser();
            Glide.with(this).load(user.getAvatar())
                    .placeholder(R.drawable.user_icon)
                    .circleCrop()
                    .error(R.drawable.user_icon)
                    .into(avatarImage);

            nicknameText.setText(user.getNickname());
            tipText.setText("扫码即可在示例应用关注我");
        }
    }


    @Override
    public void initToolBar(Toolbar toolbar, TextView centerTextView, TextView leftTextView, ImageView rightView) {
        super.initToolBar(toolbar, centerTextView, leftTextView, rightView);
        if (centerTextView != null) {
            centerTextView.setText("我的二维码");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_to_friend_ll:
                if (!AppUtils.INSTANCE.isClickAllowed()) {
                    return;
                }
                // The card is captured only when the storage permission check passes; otherwise
                // this tap does nothing more.
                if (PermissionUtils.INSTANCE.checkReadWriteStorage(this)) {
                    Bitmap bitmap = captureView(qrCardLayout);
                    // captureView returns null before the card has been laid out, and then nothing
                    // is sent.
                    if (bitmap != null) {
                        byte[] result = BitmapEncoder.encode(bitmap);
                        Intent intent = new Intent(this, ContactsActivity.class);
                        intent.putExtra("bitmap", result);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.share_to_session_ll:
                if (!AppUtils.INSTANCE.isClickAllowed()) {
                    return;
                }
                // shareTarget is set before posting so that it already holds this choice when
                // shareRunnable runs.
                shareTarget = "WXSceneSession";
                // Posting puts the share on a later pass of this thread's looper instead of
                // running it inside the click.
                new Handler().post(shareRunnable);
                break;
            case R.id.share_to_timeline_ll:
                if (!AppUtils.INSTANCE.isClickAllowed()) {
                    return;
                }
                shareTarget = "WXSceneTimeline";
                new Handler().post(shareRunnable);
                break;
            case R.id.save_local_ll:
                if (!AppUtils.INSTANCE.isClickAllowed()) {
                    return;
                }
                if (PermissionUtils.INSTANCE.checkReadWriteStorage(this)) {
                    // Unlike the two share actions, saving needs storage permission and opens a
                    // loading dialog before posting.
                    DialogHelper.INSTANCE.showLoadingDialog(this);
                    shareTarget = "localSave";
                    new Handler().post(shareRunnable);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithToolBar(R.layout.activity_my_qr_code);
        setStatusBarColor();
        initView();
        initListener();
        initData();
    }


    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size at 4 bytes per pixel, so a
     * 600 by 900 card takes 2,160,000 bytes. A zero width or height, as before layout, gives null.
     */
    final Bitmap captureView(View view) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The share background is set on the live view before drawing so that it shows in the
            // capture; the view keeps it afterwards.
            view.setBackground(getDrawable(R.drawable.bg_custom_share));
            view.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * Built around this activity and posted by the session, timeline and save taps.
     */
    Runnable shareRunnable = new QRCodeShareRunnable(this);

    Handler handler = new QRCodeSaveHandler(this);


}
