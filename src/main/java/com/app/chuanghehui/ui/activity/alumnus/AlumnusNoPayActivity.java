/*
 * Shows a full-screen prompt for a user on the no-pay path, greeting them by nickname. The action
 * button goes to NoPayBusinessStudyClickListener and the close control to NoPayCloseClickListener,
 * and both hold this activity.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.chuanghehui.commom.base.BaseActivity;
import com.app.chuanghehui.commom.utils.UserController;
import com.app.chuanghehui.R;

public class AlumnusNoPayActivity extends BaseActivity {

    private void initView() {
        TextView tvBtn = findViewById(R.id.tv_alumnus_no_pay_btn);
        TextView tvClose = findViewById(R.id.tv_alumnus_no_pay_close);
        TextView tvHint = findViewById(R.id.tv_alumnus_no_pay_hint);
        // The nickname comes from UserController's current user info and sits between "Hi " and a
        // fixed suffix.
        tvHint.setText("Hi "+UserController.INSTANCE.getUserInfo().getUser().getNickname()+"同学");
        tvBtn.setOnClickListener(new NoPayBusinessStudyClickListener(this));
        tvClose.setOnClickListener(new NoPayCloseClickListener(this));
    }

    private void makeStatusBarTransparent() {
        // API 21 and later draw under a transparent status bar with a stable layout. API 19 and 20
        // fall back to a translucent status flag merged into the existing window flags, and
        // earlier versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation comes before initView so that its findViewById lookups return the inflated
        // views.
        setContentView(R.layout.activity_alumnus_no_pay);
        makeStatusBarTransparent();
        initView();
    }
}
