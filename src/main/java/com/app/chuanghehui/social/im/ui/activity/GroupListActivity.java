/*
 * Shows the groups returned by the IM SDK in a RecyclerView and reacts to group change events.
 * onCreate sets up the toolbar layout. initView then gives the RecyclerView a vertical layout
 * manager, and initData asks the IM group manager for the group list; the success callback wraps
 * that list in a new adapter. Group events reaching update are routed by command type to delGroup,
 * addGroup or updateGroup, which edit the list field and refresh the adapter. onDestroy removes
 * this activity from GroupEvent's observers.
 */
package com.app.chuanghehui.social.im.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chuanghehui.R;
import com.app.chuanghehui.commom.base.BaseActivity;
import com.app.chuanghehui.social.im.adapter.GroupListItemAdapter;
import com.app.chuanghehui.social.im.model.GroupProfile;
import com.app.chuanghehui.social.im.model.ProfileSummary;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.qcloud.presentation.event.GroupEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 群列表界面
 */
public class GroupListActivity extends BaseActivity implements Observer {
    private List<ProfileSummary> list = new ArrayList<>();
    private List<TIMGroupBaseInfo> groupList = new ArrayList<>();
    private RecyclerView group_rv;
    private GroupListItemAdapter adapter;
    private String type;
    private Context context;

    /**
     * 加群事件, 更新群列表
     */
    private void addGroup(TIMGroupCacheInfo groupCacheInfo) {
        // Ignores null events and any group whose type differs from the type field, so only groups
        // of that one kind are appended.
        if (groupCacheInfo == null || !groupCacheInfo.getGroupInfo().getGroupType().equals(type)) return;
        GroupProfile groupProfile = new GroupProfile(groupCacheInfo);
        list.add(groupProfile);
        adapter.notifyDataSetChanged();
    }

    /**
     * 退群事件, 更新群列表
     */
    private void delGroup(String groupId) {
        // An explicit iterator lets the entry be removed during the scan. The loop stops at the
        // first match, so at most one entry with the id is removed, and an unknown id changes
        // nothing.
        Iterator<ProfileSummary> iterator = list.iterator();
        while (iterator.hasNext()) {
            ProfileSummary entry = iterator.next();
            if (entry.getIdentify().equals(groupId)) {
                iterator.remove();
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 更新群信息
     */
    private void updateGroup(TIMGroupCacheInfo info) {
        // Works as delete then add, so the refreshed entry moves to the end of the list. If the
        // new info fails addGroup's type check, the entry is simply removed.
        delGroup(info.getGroupInfo().getGroupId());
        addGroup(info);
    }


    void initData(){
        TIMGroupManagerExt.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                // Replaces the field with the SDK's list rather than copying into it. The adapter
                // field is assigned only here, after a successful load.
                groupList = timGroupBaseInfos;
                adapter = new GroupListItemAdapter(context,groupList);
                group_rv.setAdapter(adapter);
            }
        });
    }

    @Override
    public void initToolBar(Toolbar toolBar, TextView toolTitle, TextView tvMenu, ImageView ivMenu) {
        super.initToolBar(toolBar, toolTitle, tvMenu, ivMenu);
        if (toolTitle!=null){
            toolTitle.setText("我的群组");
        }

    }

    void  initView(){
        group_rv = findViewById(R.id.group_rv);
        group_rv.setLayoutManager(new LinearLayoutManager(GroupListActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor();
        setContentViewWithToolBar( R.layout.group_list_activity);
        // Kept for the SDK callback, where this would refer to the anonymous callback object
        // instead of the activity.
        context =this;
        // initView must run before initData so group_rv exists when the success callback sets its
        // adapter.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the GroupEvent observable, which otherwise keeps a reference
        // to it.
        GroupEvent.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Ignores notifications from other observables or with other payloads. cmd.data is cast by
        // cmd.type: a String group id for DEL and a TIMGroupCacheInfo for ADD and UPDATE. Any
        // other type falls through the switch with no change.
        if (observable instanceof GroupEvent && data instanceof GroupEvent.NotifyCmd) {
            GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
            switch (cmd.type) {
                case DEL:
                    delGroup((String) cmd.data);
                    break;
                case ADD:
                    addGroup((TIMGroupCacheInfo) cmd.data);
                    break;
                case UPDATE:
                    updateGroup((TIMGroupCacheInfo) cmd.data);
                    break;
            }
        }
    }
}
