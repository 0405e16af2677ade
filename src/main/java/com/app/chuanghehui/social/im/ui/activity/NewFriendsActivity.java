/*
 * Lists new-friend entries fetched from the server and offers a way to find more people. onCreate
 * sets up the toolbar layout and the RecyclerView. initData then shows a loading dialog and starts
 * the request, and a non-null response goes to setNewFriendsDatas, which refills the list field
 * and binds a fresh adapter. The toolbar's menu icon records an analytics click and opens
 * KnowAlumnusActivity.
 */
package com.app.chuanghehui.social.im.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chuanghehui.MyApp;
import com.app.chuanghehui.R;
import com.app.chuanghehui.Tools.EventTracker;
import com.app.chuanghehui.commom.base.BaseActivity;
import com.app.chuanghehui.commom.utils.DialogHelper;
import com.app.chuanghehui.social.im.adapter.NewFriendsListAdapter;
import com.app.chuanghehui.social.im.model.NewFriendsBean;
import com.app.chuanghehui.ui.activity.alumnus.KnowAlumnusActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 新加好友界面
 */
public class NewFriendsActivity extends BaseActivity {
    RecyclerView new_friend_rc;
    private NewFriendsListAdapter adapter;
    private List<NewFriendsBean.DataBean> newFriendsBeanList = new ArrayList<>();

    /**
     * 请求新朋友数据
     */
    private void initData() {
        DialogHelper.INSTANCE.showLoadingDialog(this);
        // httpRequest takes a success callback, an error callback, a no-argument callback and a
        // flag. The loading dialog is closed by the error and no-argument callbacks, not by the
        // success one. Each callback returns null as its Unit result.
        httpRequest(getApiStores().getFriendNewList(), new Function1<NewFriendsBean, Unit>() {
            @Override
            public Unit invoke(NewFriendsBean it) {
                // A null response is skipped, leaving any list already shown in place.
                if (it != null)
                    setNewFriendsDatas(it);
                return null;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                DialogHelper.INSTANCE.dismissLoadingDialog();
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                DialogHelper.INSTANCE.dismissLoadingDialog();
                return null;
            }
        }, false);
    }

    @Override
    public void initToolBar(Toolbar toolBar, TextView toolTitle, TextView tvMenu, ImageView ivMenu) {
        super.initToolBar(toolBar, toolTitle, tvMenu, ivMenu);
        if (toolTitle != null) {
            toolTitle.setText("新朋友");
        }
        if (ivMenu != null) {
            ivMenu.setBackgroundResource(R.drawable.ic_add_bold);
            ivMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is recorded twice, once as a Umeng event carrying the source page
                    // in a map and once through trackEventDetailed, before the alumni screen
                    // opens.
                    Map<String,String> map = new HashMap<>();
                    map.put("event_source","新朋友页");
                    EventTracker.INSTANCE.logUmengEvent(MyApp.Companion.getInstance().getApplicationContext(), "addFriendsClick", map);
                    EventTracker.INSTANCE.trackEventDetailed("click", "addFriendsClick", "", "新朋友页", "", "", "", "");
                    startActivity(new Intent(NewFriendsActivity.this, KnowAlumnusActivity.class));
                }
            });
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        new_friend_rc = (RecyclerView) findViewById(R.id.new_friend_rc);
        new_friend_rc.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 请求完新朋友列表后，处理数据
     */
    private void setNewFriendsDatas(NewFriendsBean bean) {
        // Null data returns early, so the current list and adapter are kept.
        if (bean.getData() == null) {
            return;
        }
        // The same list instance is cleared and refilled, and a new adapter is bound on every call
        // instead of notifying the existing one.
        newFriendsBeanList.clear();
        newFriendsBeanList.addAll(bean.getData());
        adapter = new NewFriendsListAdapter(NewFriendsActivity.this, newFriendsBeanList);
        new_friend_rc.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor();
        setContentViewWithToolBar(R.layout.activity_new_friends);
        // initView must run first so new_friend_rc exists when the response sets its adapter.
        initView();
        initData();
    }
}
