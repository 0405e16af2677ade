/*
 * Shows the members of one class as a scrolling list and lets the user open a member's profile or
 * send a friend request. The class name and id arrive as intent extras, and the name titles the
 * toolbar. onCreate builds the views, wires the scroll listener and adapter callbacks, and creates
 * the page loader, whose first fetch runs once in onStart. A friend request started from a row
 * reports back through onActivityResult, which sets that row's friend_status to 1.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chuanghehui.MyApp;
import com.app.chuanghehui.R;
import com.app.chuanghehui.Tools.EventTracker;
import com.app.chuanghehui.commom.base.BaseActivity;
import com.app.chuanghehui.commom.base.RetryTask;
import com.app.chuanghehui.commom.utils.AppUtils;
import com.app.chuanghehui.commom.utils.DialogHelper;
import com.app.chuanghehui.model.MyClassFriendList;
import com.app.chuanghehui.social.im.ui.activity.FriendVerifyActivity;
import com.app.chuanghehui.ui.activity.alumnus.adapter.MyClassFriendAdapter;
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyClassFriendsActivity extends BaseActivity implements MyClassFriendAdapter.OnMyClassFriendActionListener {
    RecyclerView friendList;
    List<MyClassFriendList.DataBean> friendData;
    MyClassFriendAdapter friendAdapter;
    /**
     * Page loader created in initData; onStart calls execute(true) on it for the first load.
     */
    public RetryTask dataPresenter;
    String classId;
    /**
     * Adapter position of the row whose friend request was last launched; -1 means none has been
     * started yet.
     */
    private int pendingPosition = -1;
    /**
     * Matched in onActivityResult so that only the verify screen's result updates a row.
     */
    public static int REQUEST_CODE_FRIEND_VERIFY = 101;
    private String className;

    /**
     * Set in onCreate and cleared after the first onStart, so coming back to this screen from
     * another one does not reload the list.
     */
    private boolean initialLoad = false;


    private void initData() {
        // The loading dialog opens here, before the first fetch that onStart starts.
        DialogHelper.INSTANCE.showLoadingDialog(this);
        dataPresenter = new FriendPageLoader(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            className = intent.getStringExtra("class_name");
            classId = intent.getStringExtra("class_id");
        }
    }

    private void initListener() {
        // Must run after initView, because the list and the adapter used here are both created
        // there.
        friendList.addOnScrollListener(new LoadMoreScrollListener(this));
        friendAdapter.setListener(this);
    }

    private void initView() {
        friendList = findViewById(R.id.friend_rv);
        friendList.setLayoutManager(new LinearLayoutManager(this));
        friendData = new ArrayList<>();
        friendAdapter = new MyClassFriendAdapter(this);
        friendList.setAdapter(friendAdapter);
    }


    @Override
    public void initToolBar(Toolbar toolbar, TextView centerTextView, TextView leftTextView, ImageView rightView) {
        super.initToolBar(toolbar, centerTextView, leftTextView, rightView);
        if (centerTextView != null && !TextUtils.isEmpty(className)) {
            centerTextView.setText(className);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FRIEND_VERIFY) {
                // The bound check guards against the list having changed since the click: with 5
                // rows, position 3 updates row 3, while position 5 is ignored.
                if (pendingPosition != -1 && pendingPosition < friendAdapter.getBeans().size()) {
                    friendAdapter.getBeans().get(pendingPosition).setFriend_status(1);
                    friendAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initToolBar reads className, so the extras are parsed before the toolbar layout is set
        // up.
        initIntent();
        setContentViewWithToolBar(R.layout.activity_my_class_friend);
        initialLoad=true;
        setStatusBarColor();
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(initialLoad){
            dataPresenter.execute(true);
            initialLoad=false;
        }
    }

    @Override
    public void onItemPositionClick(MyClassFriendList.DataBean item, int position) {
        if (!AppUtils.INSTANCE.isClickAllowed()) {
            return;
        }


        Map<String, String> map = new HashMap<>();
        map.put("event_source", "班级");
        EventTracker.INSTANCE.logUmengEvent(MyApp.Companion.getInstance().getApplicationContext(), "friendApplicationClick", map);
        EventTracker.INSTANCE.trackEventDetailed("click","friendApplicationClick","","班级","","","","");

        Intent intent = new Intent(this, FriendVerifyActivity.class);
        intent.putExtra("identify", item.getId() + "");
        // The position is saved before launching so onActivityResult knows which row to update.
        pendingPosition = position;
        startActivityForResult(intent, REQUEST_CODE_FRIEND_VERIFY);
    }

    @Override
    public void onItemClick(MyClassFriendList.DataBean item) {
        if (!AppUtils.INSTANCE.isClickAllowed()) {
            return;
        }
        Intent intent = new Intent(this, PersonalPageActivity.class);
        intent.putExtra("user_id", item.getId()+"");
        startActivity(intent);
    }
}
