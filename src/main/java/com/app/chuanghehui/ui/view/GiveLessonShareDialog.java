/*
 * Shows a share sheet for a lesson. The constructor only stores the texts, URLs and callback;
 * onCreate, which runs when the dialog is first shown, inflates the layout, fills the views and
 * wires the click listeners. The background bitmap and the icon load asynchronously through Glide
 * with the stored context. The close, share and screenshot areas each get a separate listener
 * object built with this dialog. The bottom button and the back key both dismiss the dialog
 * through DialogHelper.
 */
package com.app.chuanghehui.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.chuanghehui.R;
import com.app.chuanghehui.base.callback.ResultCallback2;
import com.app.chuanghehui.commom.utils.AppUtils;
import com.app.chuanghehui.commom.utils.DialogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class GiveLessonShareDialog extends Dialog implements View.OnClickListener {
    ImageView backImage;
    ResultCallback2 callback;
    LinearLayout  contentLayout;
    private String imageUrl = "";
    private String title = "";
    private String iconUrl = "";
    private Context context ;

    private TextView titleView;
    private ImageView iconImage;
    private RelativeLayout closeLayout;
    private LinearLayout cancelLayout;
    private LinearLayout shareLayout;
    private LinearLayout screenshotLayout;

    private TextView subMessageView;
    private TextView messageView;
    private TextView footerView;
    private String message;
    private String subMessage;
    private String footer;



    /**
     * Only stores the arguments, because the views do not exist until onCreate. A null message
     * shows as empty text, while a null or empty subMessage or footer hides its view.
     */
    public GiveLessonShareDialog(Context context, String imageUrl, String title, String iconUrl, String message, String subMessage, String footer, ResultCallback2 callback) {
        super(context, R.style.ShareDialogStyle);
        this.callback = callback;
        this.context = context;
        this.imageUrl = imageUrl;
        this.title = title;
        this.iconUrl = iconUrl;
        this.message = message;
        this.subMessage = subMessage;
        this.footer = footer;
    }

    @Override
    public void onClick(View v) {
        // This listener serves only the bottom button; when AppUtils rejects the click, the dialog
        // stays open.
        if (!AppUtils.INSTANCE.isClickAllowed()) {
            return ;
        }
        DialogHelper.INSTANCE.dismissGiveLessonShareDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which would otherwise find no views.
        this.setContentView(R.layout.dialog_give_lesson_share);
        backImage = (ImageView) this.findViewById(R.id.back_img);
        // The title id comes from another package's R class, so the inflated layout must contain a
        // view with that id or the setText call below fails.
        titleView = (TextView) this.findViewById(com.sobot.chat.R.id.tvTitle);
        iconImage = (ImageView) this.findViewById(R.id.icon_img);
        contentLayout = (LinearLayout) this.findViewById(R.id.share_content_layout);

        messageView = (TextView) this.findViewById(R.id.message_view);
        subMessageView = (TextView) this.findViewById(R.id.sub_message_view);
        messageView.setText(message);
        // Null or empty hides the line with GONE, so it takes no space instead of leaving a blank
        // gap; the footer below follows the same rule.
        if (subMessage == null || subMessage.isEmpty()) {
            subMessageView.setVisibility(View.GONE);
        } else {
            subMessageView.setText(subMessage);
            subMessageView.setVisibility(View.VISIBLE);
        }

        footerView = (TextView) this.findViewById(R.id.footer_view);
        if (footer == null || footer.isEmpty()) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
            footerView.setText(footer);
        }

        // Decoded as a Bitmap and handed to ImageTarget, which receives this dialog, rather than
        // loaded straight into a view.
        RequestBuilder<Bitmap> bitmapRequest = Glide.with(context).asBitmap();
        bitmapRequest.load(imageUrl);
        bitmapRequest.into(new ImageTarget(this));

        titleView.setText(title);

        Glide
                .with(context)
                .load(iconUrl)
                .into(iconImage);

        closeLayout = (RelativeLayout) this.findViewById(R.id.close_layout);
        closeLayout.setOnClickListener(new DismissClickListener6(this));

        cancelLayout = (LinearLayout) this.findViewById(R.id.bottom_btn_layout);
        cancelLayout.setOnClickListener(this);

        shareLayout = (LinearLayout) this.findViewById(R.id.share_wechat_layout);
        screenshotLayout = (LinearLayout) this.findViewById(R.id.screenshot_layout);

        shareLayout.setOnClickListener(new CallbackClickListener2(this));
        screenshotLayout.setOnClickListener(new ShareScreenshotListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK, and a repeat count of 0 limits this to the first event of a
        // held key, so auto-repeat does not request dismissal again.
        if (keyCode == 4 && event.getRepeatCount() == 0) {
            DialogHelper.INSTANCE.dismissGiveLessonShareDialog();
        }
        // super is never called and false is returned for every key, so the Dialog's default
        // key-down handling never runs from here.
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


}
