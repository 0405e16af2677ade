/*
 * Displays a screen that only sets its layout resource when created; it reads no Intent extras and
 * keeps no state of its own.
 */
package com.app.chuanghehui.social.im.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.chuanghehui.R;

/**
 * 群管理中的消息
 */
public class GroupManageMessageActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage_message);

    }
}
