/*
 * Shows a list of alumni the user may know, in a RecyclerView whose KnownAlumnusAdapter carries
 * four header views above the rows. onCreate builds the views and headers, wires the listeners,
 * creates the RetryTask loader, requests class data and then starts the first load with
 * execute(true). The region and city pickers and FriendVerifyActivity report back through
 * onActivityResult. A region or city pick stores its value, updates both label sets and reloads. A
 * friend-verify result marks the row saved in pendingPosition. Tapping a row's follow action posts
 * a follow_user_id map for that one user.
 */
package com.app.chuanghehui.ui.activity.alumnus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.app.chuanghehui.model.KnownAlumnusList;
import com.app.chuanghehui.model.MyClassBean;
import com.app.chuanghehui.social.im.ui.activity.FriendVerifyActivity;
import com.app.chuanghehui.ui.activity.alumnus.adapter.KnownAlumnusAdapter;
import com.app.chuanghehui.ui.activity.alumnus.adapter.MyClassAdapter;
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowAlumnusActivity extends BaseActivity implements KnownAlumnusAdapter.OnKnownAlumnusActionListener, MyClassAdapter.OnMyClassActionListener {

    private LinearLayout cityFilterLayout;
    LinearLayout tipLayout;

    /**
     * Request codes keep picker and verify results apart in onActivityResult; the two boxed
     * Integer codes unbox when compared with the int requestCode.
     */
    public static final Integer REQUEST_CODE_SELECT_REGION = 101;

    public static final Integer REQUEST_CODE_SELECT_CITY = 102;
    private LinearLayout classFilterLayout;
    private LinearLayout regionFilterLayout;
    private TextView regionTitleText;
    private TextView cityTitleText;
    RecyclerView alumnusList;
    List<KnownAlumnusList.DataBean> knownAlumnusData;

    public static int REQUEST_CODE_FRIEND_VERIFY = 103;
    KnownAlumnusAdapter knownAdapter;
    public RetryTask dataPresenter;

    /**
     * Adapter position of the row whose friend request was launched last; -1 means none, and a
     * friend-verify result is then ignored.
     */
    int pendingPosition = -1;

    /**
     * True only from the start of onCreate until its first execute(true); picker results also
     * clear it.
     */
    private boolean initialLoad = false;

    boolean filterApplied = false;
    MyClassAdapter recomFriendAdapter;

    /**
     * Holds the "resultValueRight" extra from the last OK region result, whether or not that
     * result passed the non-empty check.
     */
    String regionValue = "";

    /**
     * Changed only when a city result carries a non-null "resultValueOnlyCity", so an earlier city
     * survives a result without it.
     */
    String cityValue = "";
    private LinearLayout regionEntryLayout;
    private LinearLayout cityEntryLayout;
    private LinearLayout bannerLayout;
    private TextView regionText;
    private TextView cityText;
    private TextView moreCountText;
    private LinearLayout recomSectionLayout;
    private LinearLayout moreLayout;
    private LinearLayout classEntryLayout;

    /**
     * Must run after initView, because every view and both adapters used here are created there or
     * in initHeaderViews.
     */
    private void initListener() {
        // A second scroll listener on the same list, besides the one added in initView; both are
        // given the activity.
        alumnusList.addOnScrollListener(new KnowAlumnusLoadMoreScrollListener(this));
        knownAdapter.setListener(this);
        recomFriendAdapter.setListener(this);

        cityFilterLayout.setOnClickListener(new KnowAlumnusSearchClickListener(this));

        regionEntryLayout.setOnClickListener(new KnowAlumnusIndustryClickListener(this));
        regionFilterLayout.setOnClickListener(new KnowAlumnusIndustrySelectClickListener(this));

        cityEntryLayout.setOnClickListener(new StateListLauncherClickListener(this));

        classFilterLayout.setOnClickListener(new StateListLauncherAltClickListener(this));
    }

    /**
     * Order matters: knownAdapter must exist before initHeaderViews hands it the headers, and the
     * headers are set before the adapter is attached to the list.
     */
    private void initView() {
        cityFilterLayout = findViewById(R.id.search_ll);
        tipLayout = findViewById(R.id.tip_ll);
        regionFilterLayout = findViewById(R.id.industry_select_ll);
        regionTitleText = findViewById(R.id.industry_select_tv);
        classFilterLayout = findViewById(R.id.select_industry_ll);
        cityTitleText = findViewById(R.id.industry_title);
        alumnusList = findViewById(R.id.alumnus_rv);
        alumnusList.setLayoutManager(new LinearLayoutManager(this));
        knownAlumnusData = new ArrayList<>();
        knownAdapter = new KnownAlumnusAdapter(this);
        initHeaderViews();
        alumnusList.setAdapter(knownAdapter);
        alumnusList.addOnScrollListener(new KnowAlumnusScrollListener(this));

    }


    @Override
    public void initToolBar(Toolbar toolbar, TextView centerTextView, TextView leftTextView, ImageView rightView) {
        super.initToolBar(toolbar, centerTextView, leftTextView, rightView);
        if (centerTextView != null) {
            centerTextView.setText("认识校友");
        }
    }

    private void loadAddFriendCount() {
        httpRequest(getApiStores().getAddFriendCount(),
                new AddFriendNumCallback(this),
                new KnowAlumnusNoopErrorCallback(this),
                new KnowAlumnusNoopAction2(this),
                false);
    }


    /**
     * onCreate calls this before the first execute(true), which would otherwise find dataPresenter
     * still null.
     */
    public void initPresenter() {
        DialogHelper.INSTANCE.showLoadingDialog(this);
        dataPresenter = new KnownAlumnusLoader(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results count, so a cancelled picker leaves the filters and the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_REGION) {
                if (data != null) {
                    String regionLeftValue = data.getStringExtra("resultValue");
                    regionValue = data.getStringExtra("resultValueRight");
                    // Both the display text and the value must be non-empty; otherwise the list
                    // does not reload, though regionValue has already been overwritten.
                    if (!TextUtils.isEmpty(regionLeftValue) && !TextUtils.isEmpty(regionValue)) {
                        setRegionText(regionLeftValue);
                        filterApplied = true;
                        // Reloads with the same argument as the first load, then hides the tip
                        // row.
                        dataPresenter.execute(true);
                        initialLoad = false;
                        tipLayout.setVisibility(View.GONE);
                    }
                }
            } else if (requestCode == REQUEST_CODE_SELECT_CITY) {
                if (data != null) {
                    String cityLeftValue = data.getStringExtra("resultValue");
                    if (data.getStringExtra("resultValueOnlyCity") != null) {
                        cityValue = data.getStringExtra("resultValueOnlyCity");
                    }
                    if (!TextUtils.isEmpty(cityLeftValue) && !TextUtils.isEmpty(cityValue)) {
                        setCityText(cityLeftValue);
                        filterApplied = true;
                        dataPresenter.execute(true);
                        initialLoad = false;
                        tipLayout.setVisibility(View.GONE);
                    }
                }
            } else if (requestCode == REQUEST_CODE_FRIEND_VERIFY) {
                // Marks the saved row with status 1, refreshes the add-friend count and redraws
                // the whole list.
                if (pendingPosition != -1) {
                    loadAddFriendCount();
                    knownAdapter.getItems().get(pendingPosition).setStatus(1);
                    knownAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithToolBar(R.layout.activity_know_alumnus);
        setStatusBarColor();
        initialLoad = true;
        initView();
        initListener();
        initPresenter();
        loadMyClassData();
        if (initialLoad) {
            dataPresenter.execute(true);
            initialLoad = false;
        }
    }

    /**
     * Prefers the header's regionText, falls back to regionTitleText in the filter bar, and
     * returns an empty string only if neither view exists.
     */
    public String getSelectedRegionText() {
        if (regionText != null) {
            return regionText.getText().toString();
        } else if (regionTitleText != null) {
            return regionTitleText.getText().toString();
        } else {
            return "";
        }
    }


    /**
     * Null or empty text changes neither view; any other text goes to both the header and the
     * filter bar, so they show the same region.
     */
    public void setRegionText(String text) {
        if (!TextUtils.isEmpty(text) && regionText != null) {
            regionText.setText(text);
        }

        if (!TextUtils.isEmpty(text) && regionTitleText != null) {
            regionTitleText.setText(text);
        }
    }

    /**
     * Same rule as setRegionText, applied to the header's cityText and to cityTitleText.
     */
    public void setCityText(String text) {
        if (!TextUtils.isEmpty(text) && cityText != null) {
            cityText.setText(text);
        }

        if (!TextUtils.isEmpty(text) && cityTitleText != null) {
            cityTitleText.setText(text);
        }
    }

    @Override
    public void onItemActionClick(KnownAlumnusList.DataBean item, int position) {
        // When AppUtils.isClickAllowed returns false, the tap is dropped before any event is
        // logged.
        if (!AppUtils.INSTANCE.isClickAllowed()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("event_source", "你可能感兴趣的校友");
        EventTracker.INSTANCE.logUmengEvent(MyApp.Companion.getInstance().getApplicationContext(), "friendApplicationClick", map);
        EventTracker.INSTANCE.trackEventDetailed("click","friendApplicationClick","","你可能感兴趣的校友","","","","");

        Intent intent = new Intent(this, FriendVerifyActivity.class);
        // The id is sent as a string extra; the position is saved before launch so the OK result
        // can find the row.
        intent.putExtra("identify", item.getId() + "");
        pendingPosition = position;
        startActivityForResult(intent, REQUEST_CODE_FRIEND_VERIFY);
    }

    /**
     * Fetches class data from the business API store; errors go to IgnoreErrorCallback.
     */
    private void loadMyClassData() {
        httpRequest(getApiStoresBusiness().getMyClassData(), new MyClassDataCallback(this),
                new IgnoreErrorCallback(this),
                new KnowAlumnusNoopAction(this),
                false);
    }

    /**
     * Each header is inflated with container as parent but not attached, so it gets LinearLayout
     * layout params and can still be handed to the adapter.
     */
    private void initHeaderViews() {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        recomSectionLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_know_alumnus_header_top, container, false);
        RecyclerView recommendList = recomSectionLayout.findViewById(R.id.recommend_list_rv);
        recommendList.setLayoutManager(new LinearLayoutManager(this));
        recommendList.setNestedScrollingEnabled(false);
        recomFriendAdapter = new MyClassAdapter(this, null);
        recommendList.setAdapter(recomFriendAdapter);
        // Hidden at first; setRecomSectionVisible relies on the layout params from that inflate
        // being non-null.
        setRecomSectionVisible(false);

        bannerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_know_alumnus_header_middle, container, false);

        classEntryLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_know_alumnus_header_bottom, container, false);
        regionEntryLayout = classEntryLayout.findViewById(R.id.industry_ll);
        regionText = classEntryLayout.findViewById(R.id.industry_tv);

        cityEntryLayout = classEntryLayout.findViewById(R.id.area_ll);
        cityText = classEntryLayout.findViewById(R.id.area_tv);

        moreLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_know_alumnus_header_more, container, false);
        moreCountText = moreLayout.findViewById(R.id.number_tv);


        // Header order in the adapter: recomSectionLayout, bannerLayout, classEntryLayout,
        // moreLayout.
        knownAdapter.setFirstHeader(recomSectionLayout);
        knownAdapter.setSecondHeader(bannerLayout);
        knownAdapter.setThirdHeader(classEntryLayout);
        knownAdapter.setFourthHeader(moreLayout);
    }

    /**
     * Does nothing until initHeaderViews has inflated the section; visible restores full width and
     * wrap-content height.
     */
    void setRecomSectionVisible(boolean visible) {
        if (recomSectionLayout == null) {
            return;
        }
        ViewGroup.LayoutParams lp = recomSectionLayout.getLayoutParams();
        if (visible) {
            recomSectionLayout.setVisibility(View.VISIBLE);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Zero size so the hidden header takes no space in the list
            recomSectionLayout.setVisibility(View.GONE);
            lp.width = 0;
            lp.height = 0;
        }
        recomSectionLayout.setLayoutParams(lp);
    }

    /**
     * Zero shows the used-up message; any other count, negatives included, is appended to the
     * quota label, so 3 shows the label followed by 3.
     */
    public void setRemainingQuota(int count) {
        if (moreCountText == null) {
            return;
        }
        if (count == 0) {
            moreCountText.setText("本周免费加好友名额已用完，先关注Ta吧");
        } else {
            moreCountText.setText("本周免费加好友名额：" + count);
        }
    }

    /**
     * Logs classClick with the class id, then opens MyClassFriendsActivity with the class_name and
     * class_id extras.
     */
    @Override
    public void onItemClick(MyClassBean.DataBean item, int position) {
        if (!AppUtils.INSTANCE.isClickAllowed()) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("event_id", item.getId() + "");
        EventTracker.INSTANCE.logUmengEvent(MyApp.Companion.getInstance().getApplicationContext(), "classClick", map);
        EventTracker.INSTANCE.trackEventDetailed("click","classClick","","","","",item.getId() + "","");

        Intent intent = new Intent(this, MyClassFriendsActivity.class);
        intent.putExtra("class_name", item.getName());
        intent.putExtra("class_id", item.getId()+ "");

        startActivity(intent);
    }

    @Override
    public void onItemClick(KnownAlumnusList.DataBean item, int position) {
        if (!AppUtils.INSTANCE.isClickAllowed()) {
            return;
        }

        if (item != null) {
            HashMap params;
            params = new HashMap();
            int index = 0;
            // The loop runs over a one-item list, so only index 0 is used: an id of 42 yields
            // follow_user_id[0]=42, and type=1 is added after the loop.
            for (KnownAlumnusList.DataBean bean : Arrays.asList(item)) {
                String FORMAT = "follow_user_id[%s]";
                String key = String.format(FORMAT, new Object[]{Integer.valueOf(index)});
                String id = bean.getId() + "";
                params.put(key, id);
                index++;
            }
            params.put("type", "1");
            followUsers(params, position);
        }
    }

    private void followUsers(HashMap<String, String> params, int position) {
        // The loading dialog is shown here; the row position goes to FollowKnownAlumnusCallback
        // together with the activity.
        DialogHelper.INSTANCE.showLoadingDialog(this);
        httpRequest(getApiStores().goFollowData(params),
                new FollowKnownAlumnusCallback(this, position),
                new KnowAlumnusErrorCallback(this),
                new KnowAlumnusHideLoadingAction(this),
                false);
    }

    @Override
    public void onItemClick(KnownAlumnusList.DataBean item) {
        if (!AppUtils.INSTANCE.isClickAllowed()) {
            return;
        }
        Intent intent = new Intent(this, PersonalPageActivity.class);
        intent.putExtra("user_id", item.getId() + "");
        startActivity(intent);
    }
}
