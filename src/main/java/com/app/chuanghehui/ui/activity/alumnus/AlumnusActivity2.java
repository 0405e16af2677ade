package com.app.chuanghehui.ui.activity.alumnus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chuanghehui.MyApp;
import com.app.chuanghehui.R;
import com.app.chuanghehui.Tools.EventTracker;
import com.app.chuanghehui.commom.base.BaseActivity;
import com.app.chuanghehui.commom.utils.AppUtils;
import com.app.chuanghehui.commom.utils.DialogHelper;
import com.app.chuanghehui.model.RecomFriendBean;
import com.app.chuanghehui.ui.activity.alumnus.adapter.RecomFriendAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Shows recommended friends. The user can follow one, follow all, or skip or close the screen.
 */
public class AlumnusActivity2 extends BaseActivity implements View.OnClickListener, RecomFriendAdapter.OnRecomFriendActionListener {
    private TextView skipView;
    private TextView closeView;
    private TextView followAllView;
    private RecyclerView recyclerView;
    /**
     * Sent as the request's "type" field: onAdd and follow-all send followType, onAccept sends
     * unfollowType.
     */
    private static int followType = 1;
    private static int unfollowType = 2;
    RecomFriendAdapter adapter;

    /**
     * Shows the loading dialog that the hide action later dismisses. The callback gets the row
     * position and the type; follow-all passes -1 instead of a row.
     */
    private void sendFollowRequest(HashMap<String, String> map, int position, int action) {
        DialogHelper.INSTANCE.showLoadingDialog(this);
        httpRequest(getApiStores().goFollowData(map), new AlumnusActivity2FollowCallback(this, position, action), new AlumnusActivity2ErrorCallback(this), new AlumnusActivity2HideLoadingAction(this), false);
    }

    private void initData() {
        DialogHelper.INSTANCE.showLoadingDialog(this);
        httpRequest(getApiStoresBusiness().getAlumnusRecommendData(1, 5, "1"), new RecomFriendLoadCallback(this), new RecomFriendErrorCallback(this), new AlumnusActivity2HideLoading(this), false);
    }

    private void initListener() {
        skipView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        followAllView.setOnClickListener(this);
        // The adapter is created in initView, so initView must run before this.
        adapter.setListener(this);
    }

    private void initView() {
        skipView = findViewById(R.id.tv_skip);
        recyclerView = findViewById(R.id.friend_list);
        closeView = findViewById(R.id.tv_close);
        followAllView = findViewById(R.id.tv_follow_all);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecomFriendAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAdd(RecomFriendBean.DataBean dataBean, int position) {
        // Every handler checks isClickAllowed first. A rejected tap does nothing, not even
        // tracking.
        if (!AppUtils.INSTANCE.isClickAllowed()) {
            return;
        }
        if (dataBean != null) {
            HashMap<String, String> map = new HashMap<>();
            // The loop runs exactly once and produces the key "follow_user_id[0]". This matches
            // the indexed format follow-all uses, so one user is sent as a one-element list.
            for (int loop = 0; loop < 1; loop++) {
                map.put(String.format("follow_user_id[%s]", loop), dataBean.getId() + "");
            }
            map.put("type", followType + "");
            sendFollowRequest(map, position, followType);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_skip://跳过
                if (!AppUtils.INSTANCE.isClickAllowed()) {
                    return;
                }
                HashMap<String, String> mapSkip = new HashMap<>();
                EventTracker.INSTANCE.logUmengEvent(MyApp.Companion.getInstance().getApplicationContext(), "skipClick", mapSkip);
                // Both tracking calls happen before finish().
                EventTracker.INSTANCE.trackEventDetailed("click","skipClick","","","","","","");
                finish();
                break;
            case R.id.tv_close://取消
                if (!AppUtils.INSTANCE.isClickAllowed()) {
                    return;
                }
                finish();
                break;
            case R.id.tv_follow_all://全部添加
                if (!AppUtils.INSTANCE.isClickAllowed()) {
                    return;
                }
                List<RecomFriendBean.DataBean> list = adapter.getData();
                // A null or empty list sends no request.
                if (list != null && list.size() > 0) {
                    HashMap<String, String> map = new HashMap<>();
                    // Keys are indexed by list position. For example, three items give
                    // follow_user_id[0], [1] and [2].
                    for (int loop = 0; loop < list.size(); loop++) {
                        map.put(String.format("follow_user_id[%s]", loop), list.get(loop).getId() + "");
                    }
                    map.put("type", followType + "");
                    sendFollowRequest(map, -1, followType);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alumnus2);
        setStatusBarColor();
        // Order matters: the adapter must exist before listeners attach, and listeners before data
        // arrives.
        initView();
        initListener();
        initData();
    }

    @Override
    public void onAccept(RecomFriendBean.DataBean dataBean, int position) {
        if (!AppUtils.INSTANCE.isClickAllowed()) {
            return;
        }
        if (dataBean != null) {
            HashMap<String, String> map = new HashMap<>();
            for (int loop = 0; loop < 1; loop++) {
                map.put(String.format("follow_user_id[%s]", loop), dataBean.getId() + "");
            }
            // Same single-id format as onAdd, but with unfollowType as the type.
            map.put("type", unfollowType + "");
            sendFollowRequest(map, position, unfollowType);
        }
    }
}
