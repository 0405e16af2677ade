/*
 * Shows a dialog that offers two invite options and a close area, inflated from dialog_invite in
 * onCreate. Each area gets its own listener object, which is handed this dialog. Both the onClick
 * handler and the back key dismiss the dialog through DialogHelper rather than by calling
 * dismiss() directly.
 */
package com.app.chuanghehui.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.chuanghehui.R;
import com.app.chuanghehui.base.callback.ResultCallback2;
import com.app.chuanghehui.commom.utils.AppUtils;
import com.app.chuanghehui.commom.utils.DialogHelper;

public class InviteDialog extends Dialog implements View.OnClickListener {
    ResultCallback2 callback;
    private LinearLayout firstOption;
    private LinearLayout secondOption;
    private RelativeLayout closeArea;
    private Context context;

    public InviteDialog(Context context, ResultCallback2 callback) {
        super(context, R.style.MyTransparentDialog);
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Clicks that the shared AppUtils throttle rejects return at once, so rapid taps cannot
        // dismiss the dialog twice.
        if (!AppUtils.INSTANCE.isClickAllowed()){
            return;
        }
        DialogHelper.INSTANCE.dismissInviteDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite);
        closeArea = (RelativeLayout) this.findViewById(R.id.v_dlivedit_close);
        // The findViewById casts assume dialog_invite declares these ids with these view types.
        // Otherwise a ClassCastException is thrown, or a NullPointerException when an id is
        // missing.
        closeArea.setOnClickListener(new CloseClickListener2(this));
        firstOption = (LinearLayout) this.findViewById(R.id.invite_friend_option);
        secondOption = (LinearLayout) this.findViewById(R.id.invite_by_input);
        firstOption.setOnClickListener(new FirstOptionClickListener2(this));
        secondOption.setOnClickListener(new SecondOptionClickListener2(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first back event (repeat count 0) dismisses. A held key sends more events
            // with higher counts, and those are ignored.
            if (event.getRepeatCount() == 0) {
                DialogHelper.INSTANCE.dismissInviteDialog();
            }
        }
        // super.onKeyDown is never called, and false reports every key, back included, as not
        // handled.
        return false;
    }

}
