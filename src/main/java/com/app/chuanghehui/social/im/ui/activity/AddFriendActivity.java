/*
 * Shows the add-friend screen by inflating its layout in onCreate; no listeners, data loading or
 * other setup happen here.
 */
package com.app.chuanghehui.social.im.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.chuanghehui.R;

/**
 * 添加好友
 */
public class AddFriendActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);

    }
}
